/*
 * Detail screen for the type picked on the menu. It sets a title from that type, fetches HTML-like
 * content on a worker thread and splits it into text and image items for a list. The worker only
 * posts codes to mHandler: 1 shows progress, 2 hides it and 13 means content is ready, so all view
 * work stays on the main thread. The handler is also passed to mhttp, and codes 0 and 6 are not
 * sent within this file. loadBDContent calls decodeHtmlImage over and over, and each call cuts the
 * shared strContent until it is empty; code 3 then binds the filled list.
 */
package com.elvora.glshaoguan;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvora.glshaoguan.adapter.YouJiDetailListAdapter;
import com.elvora.glshaoguan.http.HttpImpl;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;
import com.elvora.glshaoguan.vo.YouJiDetailListVO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

public class BiduDetailActivity extends BaseActivity implements View.OnClickListener{
	private static final String TAG = "BiduDetailActivity";
	private Context mContext;
	private HttpImpl mhttp;
	
	private Button btnBack;
	private ListView mListView;
	private LinearLayout layoutProgress;
	private TextView biduTitle;
	
	private List<YouJiDetailListVO> mListSource=new ArrayList<YouJiDetailListVO>();
	private YouJiDetailListAdapter mAdapter = null;
	
	private String strContent;
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 3:
				//加载表数据成功
				mAdapter = new YouJiDetailListAdapter(BiduDetailActivity.this);
				mAdapter.setDataSource(mListSource);
				mListView.setAdapter(mAdapter);
				
				// removeMessages drops any other queued message with the same code, so several
				// posts of one code are handled once.
				removeMessages(3);
				break;
			case 6:
				Tools.showLongToast(mContext, msg.obj.toString());
				removeMessages(6);
				break;
			case 0:
				showShortToast(getString(R.string.network_error));
				removeMessages(0);
				// A network error closes the screen after the toast.
				finish();
				break;
			case 13:
				//内容获取成功，解析内容
				loadBDContent();
				
				removeMessages(13);
				break;
			case 1:
				//显示进度
				layoutProgress.setVisibility(View.VISIBLE);
				removeMessages(1);
				break;
			case 2:
				//隐藏进度
				layoutProgress.setVisibility(View.GONE);
				removeMessages(2);
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.bidu_detail);
		mContext=this;
		init();
	}
	
	private void init(){
		mhttp=new HttpImpl();
		btnBack=(Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		mListView=(ListView) findViewById(R.id.mListView);
		layoutProgress=(LinearLayout) findViewById(R.id.layoutProgress);
		biduTitle=(TextView) findViewById(R.id.biduTitle);
		// The menu must set the type first, or equals on null throws. A value outside 1 to 6 keeps
		// the title from the layout.
		String type=SystemContext.getBdType();
		if(type.equals("1")){
			biduTitle.setText(getResources().getString(R.string.shiyongtieshi));
		}else if(type.equals("2")){
			biduTitle.setText(getResources().getString(R.string.manhuashaoguan));
		}else if(type.equals("3")){
			biduTitle.setText(getResources().getString(R.string.wenhuashaoguan));
		}else if(type.equals("4")){
			biduTitle.setText(getResources().getString(R.string.sijishaoguan));
		}else if(type.equals("5")){
			biduTitle.setText(getResources().getString(R.string.chihuobikan));
		}else if(type.equals("6")){
			biduTitle.setText(getResources().getString(R.string.tesejianzhu));
		}
		
		getContent();
	}
	
	private void getContent(){
		Runnable r=new Runnable() {			
			@Override
			public void run() {
				try {
					// Progress is shown through the handler because views may only be touched on
					// the main thread.
					mHandler.sendEmptyMessage(1);
					
					HashMap<String, String> params=new HashMap<String, String>();
					params.put("token",getToken());
					params.put("cityid", String.valueOf(Constants.CITY_ID));
					params.put("type", SystemContext.getBdType());
					// strContent is written here on the worker thread and read on the main thread
					// only after code 13 arrives.
					strContent=mhttp.getJiaotongContent(mHandler, "http://mobileapp.travelsite.example/api/mobile/qunawan/city/read",params);
					
					// Null or empty content posts no 13, so the list stays unset and only the
					// progress bar hides.
					if(!CString.isNullOrEmpty(strContent)){
						mHandler.sendEmptyMessage(13);
					}
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}finally{
					// The finally block sends 2 after success and after the caught exceptions
					// alike, so the progress bar hides.
					mHandler.sendEmptyMessage(2);
				}
			}
		};
		
		new Thread(r).start();
	} 
	
	private void loadBDContent(){
		Log.d(TAG, "loadYJContent>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
		try {
			// Clearing first keeps a repeated load from adding duplicate items.
			mListSource.clear();
			strContent=strContent.trim();
			// Each call either shortens strContent past one image tag or sets it empty, so the
			// loop ends. Because this is a do-while, an empty string still yields one empty text
			// item.
			do {
				decodeHtmlImage(strContent);
			} while (strContent.length()>0);
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} finally{
			// Code 3 is posted even after a caught error, so whatever items were parsed so far get
			// shown.
			mHandler.sendEmptyMessage(3);
		}
	}
	
	private void decodeHtmlImage(String text){
		// end is the first "/>" anywhere in the text. It only decides whether image parsing runs
		// and may lie before the <img.
		int begin=text.indexOf("<img");
		int end=text.indexOf("/>");
		if(begin!=-1&&end!=-1){
			//文本内容在<img 前面部分
			String beforeText=text.substring(0, begin);
			YouJiDetailListVO vo=new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(beforeText);
			mListSource.add(vo);
			
			//截取图片内容部分
			String nextString=text.substring(begin, text.length());
			//在 <img 后面查找图片地址
			int urlbegin=nextString.indexOf("src=");
			if(urlbegin!=-1){
				// This skips "src=" plus the one quote after it. For a<img src="p/1.jpg"/>b,
				// beforeText is a and url is p/1.jpg. That url has no scheme, so it gets the site
				// root in front, and strContent becomes b.
				nextString=nextString.substring(urlbegin+"src=".length()+1, nextString.length());
				
				// The tag's closing ">" is searched again because nextString has been cut, and the
				// old offset no longer fits; it ends both "/>" and a plain ">".
				end=nextString.indexOf(">");
				int urlend=nextString.indexOf("\"");
				if(urlend!=-1){
					String url=nextString.substring(0,urlend);
					// indexOf finds a scheme anywhere in the src, not just at its start. max is -1
					// only when both schemes are absent.
					int full=Math.max(url.indexOf("http:"), url.indexOf("https:"));
					// A src already holding "http:" or "https:" is used as is; any other src gets
					// the site root put in front.
					if(full!=-1){
						//url为完整的图片的url
						YouJiDetailListVO vo1=new YouJiDetailListVO();
						vo1.setIstxt(false);
						vo1.setImage(url);
						mListSource.add(vo1);
					}else{
						//url为不完整的图片的url
						YouJiDetailListVO vo1=new YouJiDetailListVO();
						vo1.setIstxt(false);
						vo1.setImage("http://www.travelsite.example/"+url);
						mListSource.add(vo1);
					}
					nextString=nextString.substring(end+">".length(), nextString.length());
					strContent=nextString;
				}else{
					//图片url没有结束引号
					YouJiDetailListVO vo1=new YouJiDetailListVO();
					vo1.setIstxt(true);
					vo1.setTxt(nextString);
					mListSource.add(vo1);
					// Setting strContent empty ends the loop in loadBDContent.
					strContent="";
				}
			}else{
				// With an <img but no src=, everything from the tag onward stays as one text item.
				YouJiDetailListVO vo1=new YouJiDetailListVO();
				vo1.setIstxt(true);
				vo1.setTxt(nextString);
				mListSource.add(vo1);
				strContent="";
			}
		}else{
			// With no <img or no "/>, the remaining text becomes one item and parsing ends.
			YouJiDetailListVO vo=new YouJiDetailListVO();
			vo.setIstxt(true);
			vo.setTxt(text);
			mListSource.add(vo);
			strContent="";
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			finish();
			break;
		default:
			break;
		}

	}

}
