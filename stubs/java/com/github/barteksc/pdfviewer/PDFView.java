// Replacement for barteksc's PDFView: a vertical list of plain image views, one per page, each
// rendered on demand by Apache PDFBox. load() reads the whole stream first, so the stream is not
// needed once loadComplete has been called.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends ListView {
    private PDDocument document;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Configurator fromStream(InputStream stream) {
        return new Configurator(stream);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setAdapter(null);
        closeDocument();
    }

    private void closeDocument() {
        if (document != null) {
            try {
                document.close();
            } catch (IOException e) {
                Log.e("PDFView", "cannot close the document", e);
            }
            document = null;
        }
    }

    private int open(InputStream stream) throws IOException {
        closeDocument();
        document = Loader.loadPDF(new RandomAccessReadBuffer(stream));
        setAdapter(new PageAdapter(new PDFRenderer(document)));
        return document.getNumberOfPages();
    }

    private class PageAdapter extends BaseAdapter {
        private final PDFRenderer renderer;

        PageAdapter(PDFRenderer renderer) {
            this.renderer = renderer;
        }

        @Override
        public int getCount() {
            return document == null ? 0 : document.getNumberOfPages();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            image.setAdjustViewBounds(true);
            int width = parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels;
            try {
                float scale = width / document.getPage(position).getCropBox().getWidth();
                BufferedImage page = renderer.renderImage(position, scale);
                int[] pixels = page.getRGB(0, 0, page.getWidth(), page.getHeight(), null, 0, page.getWidth());
                image.setImageBitmap(Bitmap.createBitmap(pixels, page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888));
            } catch (IOException e) {
                Log.e("PDFView", "cannot render page " + position, e);
                image.setImageBitmap(null);
            }
            return image;
        }
    }

    public class Configurator {
        private final InputStream stream;
        private OnLoadCompleteListener onLoad;

        Configurator(InputStream stream) {
            this.stream = stream;
        }

        /**
         * The argument is ignored in this stub, while the library's enableSwipe turns page swiping
         * on or off.
         */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        /**
         * Runs synchronously on the calling thread and reports 0 pages on failure, unlike the
         * library, which decodes in the background and reports a failure to onError, not to
         * loadComplete.
         */
        public void load() {
            int pages;
            try {
                pages = open(stream);
            } catch (IOException | RuntimeException e) {
                Log.e("PDFView", "cannot open the document", e);
                pages = 0;
            }
            if (onLoad != null) onLoad.loadComplete(pages);
        }
    }
}
