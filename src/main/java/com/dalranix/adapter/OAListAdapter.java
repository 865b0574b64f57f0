/*
 * Lays entries out as icon tiles, four per list row. The constructor splits the flat input into
 * groups of up to four, and each row binds one group into four fixed slots of text and image.
 * Icons load through Picasso from ConstantsData.BASE_URL plus each entry's icon path. Tapping a
 * filled image calls this adapter's onClick, which passes the view to the listener set with
 * setmListener, and the entry travels in the image's tag. Slot visibility comes from the holder:
 * its setters hide views when a row is built, and its getters show them when used.
 */
package com.dalranix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalranix.JsonBean.dc.OA_NewList;
import com.dalranix.tools.ConstantsData;
import com.dalranix.view.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class OAListAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * Rows of up to four entries; only the last row can be shorter.
     */
    private List<List<OA_NewList>> list;

    public OAListAdapter(Context context, List<OA_NewList> list1) {
        this.context = context;
        // cnt counts the entries in the current group and resets at 4, so the next entry opens a
        // new group. For example, 10 entries give groups of 4, 4 and 2, so getCount is 3; an empty
        // input gives no rows.
        int cnt = 0;
        List<OA_NewList> temp = null;

        list = new ArrayList<List<OA_NewList>>();
        for (OA_NewList v : list1) {
            if (cnt == 4)
                cnt = 0;
            if (cnt == 0) {
                temp = new ArrayList<OA_NewList>();
                list.add(temp);
            }
            // temp is never null here, because the first entry always finds cnt at 0 and creates a
            // group.
            temp.add(v);
            cnt++;
        }
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {


        ViewHold vh;
        if (convertView == null) {

            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.list_oa_new, parent, false);
            vh = new ViewHold();
            vh.setTv1((TextView) convertView.findViewById(R.id.tv_oa_1));
            vh.setTv2((TextView) convertView.findViewById(R.id.tv_oa_2));
            vh.setTv3((TextView) convertView.findViewById(R.id.tv_oa_3));
            vh.setTv4((TextView) convertView.findViewById(R.id.tv_oa_4));
            vh.setImg1((ImageView) convertView.findViewById(R.id.img_oa_1));
            vh.setImg2((ImageView) convertView.findViewById(R.id.img_oa_2));
            vh.setImg3((ImageView) convertView.findViewById(R.id.img_oa_3));
            vh.setImg4((ImageView) convertView.findViewById(R.id.img_oa_4));
            convertView.setTag(vh);
        } else {
            vh = (ViewHold) convertView.getTag();
        }

        List<OA_NewList> oa_newLists = list.get(position);

        // Every group holds at least one entry, so slot 1 is always filled and needs no hiding
        // branch.
        if (oa_newLists.size() >= 1) {
            vh.getTv1().setText(oa_newLists.get(0).getTable_name());
            Picasso.with(context).load(ConstantsData.BASE_URL + oa_newLists.get(0).getTable_icon_path())
                    .fit().centerCrop().into(vh.getImg1());
            // The adapter itself is the click listener; the tag tells the callback which entry was
            // tapped.
            vh.getImg1().setOnClickListener(this);
            vh.getImg1().setTag(oa_newLists.get(0));
        }
        if (oa_newLists.size() >= 2) {
            vh.getTv2().setText(oa_newLists.get(1).getTable_name());
            Picasso.with(context).load(ConstantsData.BASE_URL + oa_newLists.get(1).getTable_icon_path())
                    .fit().centerCrop().into(vh.getImg2());
            vh.getImg2().setOnClickListener(this);
            vh.getImg2().setTag(oa_newLists.get(1));
        } else {
            // For a short last row the unused slot is hidden through the fields directly, so the
            // getters cannot make it visible again, and its tag is cleared so no stale entry stays
            // behind.
            vh.tv2.setVisibility(View.INVISIBLE);
            vh.img2.setVisibility(View.INVISIBLE);
            vh.img2.setTag(null);
        }
        if (oa_newLists.size() >= 3) {
            vh.getTv3().setText(oa_newLists.get(2).getTable_name());
            Picasso.with(context).load(ConstantsData.BASE_URL + oa_newLists.get(2).getTable_icon_path())
                    .fit().centerCrop().into(vh.getImg3());
            vh.getImg3().setOnClickListener(this);
            vh.getImg3().setTag(oa_newLists.get(2));
        } else {
            vh.tv3.setVisibility(View.INVISIBLE);
            vh.img3.setVisibility(View.INVISIBLE);
            vh.img3.setTag(null);
        }
        if (oa_newLists.size() >= 4) {
            vh.getTv4().setText(oa_newLists.get(3).getTable_name());
            Picasso.with(context).load(ConstantsData.BASE_URL + oa_newLists.get(3).getTable_icon_path())
                    .fit().centerCrop().into(vh.getImg4());
            vh.getImg4().setOnClickListener(this);
            vh.getImg4().setTag(oa_newLists.get(3));
        } else {
            vh.tv4.setVisibility(View.INVISIBLE);
            vh.img4.setVisibility(View.INVISIBLE);
            vh.img4.setTag(null);
        }


        return convertView;
    }


    /**
     * Each setter stores a view and hides it, and each getter shows the view before returning it.
     * A slot is therefore visible only after getView fetches it through a getter, which also makes
     * it visible again after an earlier bind had hidden it.
     */
    private class ViewHold {
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private TextView tv1;
        private TextView tv2;
        private TextView tv3;
        private TextView tv4;

        public TextView getTv1() {
            tv1.setVisibility(View.VISIBLE);
            return tv1;
        }

        public void setTv1(TextView tv1) {
            this.tv1 = tv1;
            this.tv1.setVisibility(View.INVISIBLE);
        }

        public TextView getTv2() {
            tv2.setVisibility(View.VISIBLE);
            return tv2;
        }

        public void setTv2(TextView tv2) {
            this.tv2 = tv2;
            this.tv2.setVisibility(View.INVISIBLE);
        }

        public TextView getTv3() {
            tv3.setVisibility(View.VISIBLE);
            return tv3;
        }

        public void setTv3(TextView tv3) {
            this.tv3 = tv3;
            this.tv3.setVisibility(View.INVISIBLE);
        }

        public TextView getTv4() {
            tv4.setVisibility(View.VISIBLE);
            return tv4;
        }

        public void setTv4(TextView tv4) {
            this.tv4 = tv4;
            this.tv4.setVisibility(View.INVISIBLE);
        }

        public ImageView getImg1() {
            img1.setVisibility(View.VISIBLE);
            return img1;
        }

        public void setImg1(ImageView img1) {
            this.img1 = img1;
            this.img1.setVisibility(View.INVISIBLE);
        }

        public ImageView getImg2() {
            img2.setVisibility(View.VISIBLE);
            return img2;
        }

        public void setImg2(ImageView img2) {
            this.img2 = img2;
            this.img2.setVisibility(View.INVISIBLE);
        }

        public ImageView getImg3() {
            img3.setVisibility(View.VISIBLE);
            return img3;
        }

        public void setImg3(ImageView img3) {
            this.img3 = img3;
            this.img3.setVisibility(View.INVISIBLE);
        }

        public ImageView getImg4() {
            img4.setVisibility(View.VISIBLE);
            return img4;
        }

        public void setImg4(ImageView img4) {
            this.img4 = img4;
            this.img4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Receives image taps; it must be set before any tile is tapped, because onClick calls it
     * without a null check.
     */
    private InnerItemOnclickListener mListener;

    public void setmListener(InnerItemOnclickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onClick(View v) {
        // v is the tapped ImageView; its tag holds the OA_NewList entry of that tile.
        mListener.itemClick(v);
    }

    /**
     * Implemented by the host to react when a tile is tapped.
     */
    public interface InnerItemOnclickListener {
        void itemClick(View v);
    }
}
