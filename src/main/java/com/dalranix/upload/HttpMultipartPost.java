/*
 * Uploads each file named in the list, one after another, as a multipart POST on a background
 * thread. While it runs, a non-cancelable horizontal progress dialog shows the percent and the
 * 1-based number of the current file. When it finishes, it hands the server response bodies to the
 * listener in list order. The fields totalSize and curIndex are written by the upload loop and
 * read by the entity's progress callback. Set the listener before execute, because onPostExecute
 * calls it without a check.
 */
package com.dalranix.upload;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.dalranix.tools.BaseInfoStruct;
import com.dalranix.tools.ConstantsData;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class HttpMultipartPost extends AsyncTask<String, Integer, List<String>> {
	
	private ProgressDialog progressDialog;
	private PostFinishListener listener;
	private Context context;
	private List<BaseInfoStruct> list;
	/**
	 * Byte length of the current file's multipart entity; it is the divisor in the progress
	 * callback, so it must be set before the request is sent.
	 */
	private long totalSize;
	/**
	 * Zero-based index of the file being uploaded; progress reports it as curIndex + 1.
	 */
	private int curIndex = 0;
	
	public interface PostFinishListener {
		void getResult(List<String> list);
	}

	public HttpMultipartPost(Context mContext,
			List<BaseInfoStruct> basicnamelist) {
		this.list = basicnamelist;
		this.context = mContext;
	}

	public void setPostFinishListener(PostFinishListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progressDialog = new ProgressDialog(context);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog starts at file 1 of N before any progress has been published.
		progressDialog.setMessage("上传附件1/"+list.size());
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	@Override
	protected List<String> doInBackground(String... arg0) {
		List<String> ret = new ArrayList<String>();
		// Uploads run strictly in sequence and add exactly one entry per file, so ret.get(i) is
		// the response for list.get(i), or null if that upload failed.
		for(int i=0;i<list.size();i++){
			ret.add(upLoadPro(list.get(i).getName()));
			// Advanced only after the upload returns, so progress for the next file shows the next
			// number.
			curIndex++;
		}
		return ret;
	}

	@Override
	protected void onPostExecute(List<String> result) {
		super.onPostExecute(result);
		progressDialog.dismiss();
		listener.getResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		// values[0] is the percent for the current file and values[1] is its 1-based index among
		// list.size() files.
		progressDialog.setProgress(values[0].intValue());
		progressDialog.setMessage("上传附件"+values[1]+"/"+list.size());
	}

	@SuppressWarnings({ "unused", "deprecation" })
	private String upLoadPro(String fileName) {
		HttpClient httpClient = new DefaultHttpClient();
		HttpContext localContext = new BasicHttpContext();
		String url = ConstantsData.BASE_URL+"common/upload/fileupload";
		HttpPost httppost = new HttpPost(url);
		
		String ret = null;
		CustomMultipartEntity customMultipartEntity = new CustomMultipartEntity(new CustomMultipartEntity.ProgressListener() {
			
			@Override
			public void transferred(long num) {
				// Casting to float avoids integer division, which would give 0 until the end.
				// Example: 512 of 2048 bytes gives 0.25 * 100 = 25.
				publishProgress((int) ((num / (float) totalSize)*100), curIndex + 1);
			}
		});
		
		File sourceFile = new File(fileName);
		FileBody att_file = new FileBody(sourceFile);
		customMultipartEntity.addPart("att_file", att_file);
		// Read after addPart so the length includes the file part.
		totalSize = customMultipartEntity.getContentLength();
		
		Log.d("ryan", "start http post: " + httppost.getRequestLine());
		httppost.setEntity(customMultipartEntity);
		// Sends the logged-in user's ukey as a cookie with each upload.
		httppost.addHeader("Cookie", "zd_edu_cookie="+ConstantsData.loginData.getUkey()+";");
		try {
			HttpResponse response = httpClient.execute(httppost, localContext);
			HttpEntity resEntity = response.getEntity();
			// Reads the whole response into memory; the String constructor then decodes it with
			// the platform default charset.
			byte[] res = EntityUtils.toByteArray(resEntity);
			
			ret = new String(res);
			Log.d("ryan", "ret is : " + ret);

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Each call builds its own client, so its connections are released here whether the
			// request succeeded or failed.
			httpClient.getConnectionManager().shutdown();
		}
		return ret;
	}
}
