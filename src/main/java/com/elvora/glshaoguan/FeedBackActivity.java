/*
 * Collects a short text from the user and posts it to a feedback endpoint. init sets the title and
 * fills the edit box with a prompt text chosen by SystemContext.getFeedbacktype(). The send button
 * hides the keyboard, then post() checks the text and sendRequest() uploads it on a new thread.
 * The worker reports back only by sending message codes to mHandler: 28 and 29 show and close the
 * progress dialog, 0 is a network error, 30 is success and 6 carries a server message. The handler
 * shows these on the main thread.
 */
package com.elvora.glshaoguan;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvora.glshaoguan.http.HttpClient;
import com.elvora.glshaoguan.util.CString;
import com.elvora.glshaoguan.util.Constants;
import com.elvora.glshaoguan.util.FormFile;
import com.elvora.glshaoguan.util.Parser;
import com.elvora.glshaoguan.util.SystemContext;
import com.elvora.glshaoguan.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * 意见反馈
 * 
 */
public class FeedBackActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "FeedBackActivity";
	private Button m_btnBack = null;
	private TextView poiTitle;
	private Context mContext;
	private Button m_btnSend = null;
	private EditText content;
	/**
	 * Created by showProgressDialog and set back to null by closeProgressDialog, so a second close
	 * does nothing.
	 */
	private ProgressDialog mDialog;
	private String mPhotoPath;
	/**
	 * The prompt text that init puts into the edit box; post() rejects input equal to it (case
	 * ignored), so an unedited prompt is never sent.
	 */
	private String strContent;

	private void showProgressDialog() {
		mDialog = new ProgressDialog(this);
		mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mDialog.setMessage(getString(R.string.setting_posttingdata));
		mDialog.show();
	}

	private void closeProgressDialog() {
		if (mDialog != null) {
			mDialog.cancel();
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init looks up its views in R.layout.feedback, so this call must set that layout before
		// init runs.
		super.onCreateWithCustomHeader(savedInstanceState, R.layout.feedback);
		mContext = this;
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		m_btnBack = (Button) findViewById(R.id.btnBack);
		m_btnBack.setOnClickListener(this);
		m_btnSend = (Button) findViewById(R.id.btnSend);
		m_btnSend.setOnClickListener(this);
		poiTitle = (TextView) findViewById(R.id.poiTitle);
		content = (EditText) findViewById(R.id.content);
		content.requestFocus();
		// Type 0 gives the feedback title and prompt; any other value gives the support title and
		// prompt.
		if (SystemContext.getFeedbacktype() == 0) {
			poiTitle.setText(getResources().getString(R.string.more_feedback));
			strContent = getResources().getString(
					R.string.more_feedback_commond);
		} else {
			poiTitle.setText(getResources().getString(R.string.more_suport));
			strContent = getResources().getString(R.string.more_feedback_suport);
		}

		// The prompt is inserted at the cursor of the focused box, and post() later compares the
		// user's input against this same text.
		int position = content.getSelectionStart();
		content.getText().insert(position, strContent);
	}

	// 隐藏键盘
	private void hideInput() {
		// A one-shot Timer hides the keyboard 100 ms later; the task cancels its own Timer, so the
		// timer thread ends after this single run.
		final Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 100);

	}

	@Override
	public void onClick(View v) {
		// Any exception from the clicked action is printed and swallowed, so a failing send leaves
		// the activity open.
		try {
			switch (v.getId()) {
			case R.id.btnBack:
				this.finish();
				break;
			case R.id.btnSend:
				// Hiding the keyboard is only scheduled here, so post() checks and sends at once
				// without waiting for it.
				hideInput();
				post();
				break;
			}
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 提交反馈内容
	 */
	private void post() {
		String value = content.getText().toString();
		// Accepted length is 1 to 140 characters: an empty box or a 141-character text shows a
		// toast and nothing is sent.
		if (value.length() > 140 || value.length() == 0) {
			Tools.showShortToast(mContext, getString(R.string.content_too_mini_long));
		} else {
			// Text equal to the prompt, for example when send is pressed without editing, shows
			// the same toast as a bad length.
			if (value.equalsIgnoreCase(strContent)) {
				Tools.showShortToast(mContext, getString(R.string.content_too_mini_long));
			} else {
				sendRequest(value);
			}
		}
	}

	/**
	 * Created along with the activity on the main thread, so messages sent from the upload thread
	 * are handled there; after acting, each case removes any queued messages with its own code.
	 */
	private final Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: // 网络错误
				Tools.showLongToast(mContext,getString(R.string.network_error));
				this.removeMessages(0);
				break;
			case 28: // 显示进度框
				showProgressDialog();
				this.removeMessages(28);
				break;
			case 29: // 关闭进度框
				closeProgressDialog();
				this.removeMessages(29);
				break;
			case 30: // 操作成功
				showShortToast(getString(R.string.action_success));
				this.removeMessages(30);
				break;
			case 6: // 服务器返回的错误信息
				Tools.showLongToast(mContext,msg.obj.toString());
				this.removeMessages(6);
				break;
			}
		}
	};

	/**
	 * 发送请求
	 */
	private void sendRequest(final String content) {

		// When offline, only the network-error toast (code 0) appears and no thread starts.
		if (!Tools.isNetworkAvailable(this)) {
			mHandler.sendEmptyMessage(0);
		} else {
			final HashMap<String, String> params = new HashMap<String, String>();
			// Without a token the method returns quietly: no dialog is shown and no request
			// starts.
			if (getToken() == null)
				return;
			params.put("token", getToken());
			params.put("content", content);
			params.put("cityid", String.valueOf(Constants.CITY_ID));
			// The dialog is requested before the thread starts; message 29 closes it once postData
			// has returned, whatever the result.
			mHandler.sendEmptyMessage(28);
			Runnable r = new Runnable() {
				public void run() {

					// 构造上传文件列表
					final ArrayList<FormFile> listFileContant = new ArrayList<FormFile>();
					// The file array has at most one entry, the picture at mPhotoPath, and is
					// empty when CString.isNullOrEmpty reports no path.
					if (!CString.isNullOrEmpty(mPhotoPath))
						listFileContant.add(new FormFile(mPhotoPath, "pic_file"));
					int iLength = listFileContant.size();
					FormFile[] listFile = new FormFile[iLength];
					if (iLength != 0) {
						for (int j = 0; j < iLength; j++) {
							listFile[j] = (FormFile) listFileContant.get(j);
						}
					}
					String sPicPost = "http://mobileapp.tripguide.example/api/mobile/qunawan/city/feedback";
					String sResult = HttpClient.postData(mHandler, sPicPost,
							params, listFile);
					Log.d(TAG,"feedback>>>>>>>>>>>>>>>>>>>>>>" + sResult);

					mHandler.sendEmptyMessage(29);
					// The marker string KEY_NETWORK_ERROR becomes code 0; any other result is
					// parsed as JSON, and its success flag chooses between the success toast with
					// finish() or a toast of the data field.
					if (sResult.equals("KEY_NETWORK_ERROR")) {
						mHandler.sendEmptyMessage(0);
					} else {
						JSONObject json = Parser.asJSONObject(sResult);
						boolean result = Parser.getBoolean("success", json);
						if (result) {
							mHandler.sendEmptyMessage(30);
							// finish() is called from the worker thread right after the success
							// toast is queued.
							finish();
						} else {
							String data = Parser.getRawString("data", json);
							Message msg = new Message();
							msg.what = 6;
							msg.obj = data;
							mHandler.sendMessage(msg);
						}
					}
				}
			};
			new Thread(r).start();
		}
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back-key event finishes the activity; repeat events while the key is held
		// go to the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
