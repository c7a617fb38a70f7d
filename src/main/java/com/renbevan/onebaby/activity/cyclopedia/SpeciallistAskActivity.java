/*
 * Lets the user send a question, with optional photos, to one expert as a multipart upload.
 * onCreate reads the expert from the intent and the stored login data. initViews then wires the
 * clicks, the picture strip and a full-screen popup offering camera, gallery or cancel. Each
 * chosen photo comes back through onActivityResult and goes into picList ahead of the "index"
 * placeholder. On send, both text fields are checked, setData builds the request from the login
 * fields, the expert and picList, and uploadMethod posts it and closes the screen with result 1001
 * when the server reports success.
 */
package com.renbevan.onebaby.activity.cyclopedia;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.adapter.cyclopedia.SpecialPictureAdapter;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.bean.home.ExpertBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.Constants;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;
import com.renbevan.onebaby.views.HorizontalListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SpeciallistAskActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener {
	@Bind(R.id.circle_right_layout)
	ImageView rightLayout;
	@Bind(R.id.expert_special_ask_title)
	TextView specialListViewTitle;
	@Bind(R.id.expert_special_ask_send)
	TextView specialListViewSend;
	@Bind(R.id.expert_special_ask_edit_name)
	EditText specialListEditName;
	@Bind(R.id.expert_special_ask_edit_cont)
	EditText specialListEditCont;
	@Bind(R.id.horizontalListView1)
	HorizontalListView listView;

	/**
	 * Path of the latest photo. It is set when the camera is launched, or in onActivityResult from
	 * the gallery query, and an empty value means there is no photo to add.
	 */
	private String capturePath = "";
	private String pathName = Environment.getExternalStorageDirectory().toString()+"/ebaby/myPic/";
	/**
	 * Copied from the stored LoginBean in onCreate and left empty when none is stored; setData
	 * puts them in the request head.
	 */
	private String parentcode="";
	private String homeinstcode = "";
	private String userid ="";
	private String usertypecode="";

	/**
	 * Paths of chosen photos, followed by the "index" placeholder that the strip shows as its
	 * add-picture cell; new paths go in at position 0, so the placeholder stays last.
	 */
	private ArrayList<String> picList;
	private SpecialPictureAdapter adapter;

	private LoginBean loginBean;
	private ExpertBean expertBean;

	private PopupWindow popupWindow;
	private RelativeLayout disLayout;
	private TextView cameraView,picsView,cancleView;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_expert_special_ask_layout);
		ButterKnife.bind(this);
		// The expert is passed as a Serializable extra named "data", and initViews reads its name
		// for the title.
		expertBean = (ExpertBean) getIntent().getSerializableExtra("data");
		loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if (loginBean!= null){
			homeinstcode = loginBean.getHomeinstcode();
			parentcode = loginBean.getParentcode();
			userid = loginBean.getUserid();
			usertypecode = loginBean.getUsertypecode();
		}
		 // Seeded with the placeholder before the adapter is created, so the strip starts with
		 // exactly one item.
		 picList = new ArrayList<>();
		picList.add("index");
		initViews();
	}
	@Override
	protected void initViews() {
		rightLayout.setOnClickListener(this);
		specialListViewSend.setOnClickListener(this);

		specialListViewTitle.setText("向"+expertBean.getExpertname()+"提问");
		adapter = new SpecialPictureAdapter(picList, SpeciallistAskActivity.this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);

		View popView = LayoutInflater.from(this).inflate(
				R.layout.popwindow_chosepic_layout, null);
		disLayout = (RelativeLayout) popView
				.findViewById(R.id.rela_popallview);
		cameraView = (TextView) popView
				.findViewById(R.id.tv_popchose_zx);
		picsView = (TextView) popView
				.findViewById(R.id.tv_popchose_xc);
		cancleView = (TextView) popView
				.findViewById(R.id.tv_popchose_qx);

		// Full width and height, so rela_popallview covers the screen; a tap on it outside the
		// choices dismisses the popup through onClick.
		popupWindow = new PopupWindow(popView,
				LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT);
		popupWindow.setTouchable(true);
		
		disLayout.setOnClickListener(this);
		cameraView.setOnClickListener(this);
		picsView.setOnClickListener(this);
		cancleView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.circle_right_layout:

				finish();
				Util.activity_Out(this);
					break;
			case R.id.expert_special_ask_send:

				String title = specialListEditName.getEditableText().toString().trim();
				String cont = specialListEditCont.getEditableText().toString().trim();
				// When MyUtil.IsNull returns false for the trimmed title, a toast asks for it and
				// nothing is sent; the same check follows for the supplementary text.
				if (!MyUtil.IsNull(title)) {
					toast.ToastShow(mContext, null,"请输入问题描述");
					return;
				}
				if (!MyUtil.IsNull(cont)) {
					toast.ToastShow(mContext, null,"请输入问题补充");
					return;
				}

				// The progress dialog opened here is closed in uploadMethod's onSuccess or
				// onError.
				if (Util.isNetworkAvailable(this)) {
					showupdialog();
					setData(title,cont,picList);
				} else {
					toast.ToastShow(SpeciallistAskActivity.this, null, "网络链接错误，请稍后再试");
				}
				break;
			/**
			 * 弹窗
			 */
			case R.id.rela_popallview:
				popupWindow.dismiss();
				break;

			case R.id.tv_popchose_zx:
				popupWindow.dismiss();
				// This runs only when external storage is mounted; otherwise the tap just closes
				// the popup.
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

					DateFormat df = new DateFormat();
					// The name is the current time, with hh as the 12-hour field, plus .jpg.
					// capturePath is set before the camera starts because no path is read from the
					// request 11 result intent.
					String name = df.format("yyyyMMdd_hhmmss",
							Calendar.getInstance(Locale.CHINA))
							+ ".jpg";
					File file = new File(pathName);
					file.mkdirs();
					capturePath = pathName + name;
					intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					// The write-grant flag lets the camera app write the photo to the content URI
					// made with the packageName + ".fileprovider" authority.
					intent.putExtra(
							MediaStore.EXTRA_OUTPUT,
							FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(capturePath)));
					intent.putExtra(
							MediaStore.EXTRA_VIDEO_QUALITY, 1);
					// Request code 11 marks a camera result and 22 a gallery pick;
					// onActivityResult looks up a path only for 22.
					startActivityForResult(intent, 11);
				}
				break;

			case R.id.tv_popchose_xc:

				popupWindow.dismiss();
				Intent xcintent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				startActivityForResult(xcintent, 22);

				break;

			case R.id.tv_popchose_qx:

				popupWindow.dismiss();
				break;

			default:
				break;
		}
	}


	private void setData(String title, String cont,ArrayList<String> list) {
		// msg holds the fixed head values and user fields, del holds the expert and the question
		// text, and HtttpVisit turns both into the JSON sent as ebData.
		HtttpVisit vist = new HtttpVisit(SpeciallistAskActivity.this, true, "208002", loginBean.getToken());
		HashMap<String, Object> msg = new HashMap<>();
		msg.put("nhfpccode", 1);
		msg.put("perpage", 0);
		msg.put("pagesize", 0);
		msg.put("imwidth", 0);
		msg.put("reversal", "1");
		msg.put("userid", userid);
		msg.put("childcode", 0);
		msg.put("modulenum", "08");
		msg.put("listnum", 1);
		msg.put("usertypecode", usertypecode);
		msg.put("imheight", 0);
		// Managers send parentcode as rolecode, and every other user type sends homeinstcode.
		if (Constants.MANAGER_USER_CODE.equals(usertypecode)) {
			msg.put("rolecode", parentcode);
		} else {
			msg.put("rolecode", homeinstcode);
		}
		msg.put("parentcode", parentcode);


		HashMap<String, Object> del = new HashMap<>();
		del.put("expertcode", expertBean.getExpertcode());
		del.put("flag", "0");
		del.put("experttypecode", expertBean.getExperttypecode());
		del.put("title", title);
		del.put("content", cont);


		vist.SendUserQuestion(msg,del,null);
		// Read only after SendUserQuestion has been given both maps.
		String upjson  = vist.getMyJson();
		RequestParams params = new RequestParams("http://api.example/mobile/expert.do?208002");
		params.addBodyParameter("ebData", upjson);
		// Each real path becomes a file part named msgpic and the placeholder is skipped.
		// ["/a.jpg", "/b.jpg", "index"] gives two parts, and ["index"] alone sends text only.
		if(list!=null && list.size()>0){
			for (int i = 0; i <list.size() ; i++) {
				if(!"index".equals(list.get(i))){
					params.addBodyParameter("msgpic",new File(list.get(i)));
				}
			}	
		}
		// Up to 5 retries and a 60000 ms (60 s) connect timeout. Multipart sends the File
		// parameters as file parts.
		params.setMaxRetryCount(5);
		params.setConnectTimeout(60000);
		params.setMultipart(true);
		params.setCharset("UTF-8");
		uploadMethod(params);

	}



	public void uploadMethod(final RequestParams params) {
		// The post is asynchronous, and onSuccess and onError each close the progress dialog
		// first.
		x.http().post(params,new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String s) {
				dismissupdialog();
				try {
					// The status is read from ebData.msgHead; a missing key or malformed JSON
					// throws JSONException and shows the failure toast.
					JSONObject jo = new JSONObject(s);
					JSONObject ebData = jo.getJSONObject("ebData");
					JSONObject codeJson = ebData.getJSONObject("msgHead");
					String code = codeJson.getString("rspcode");
					// Success sets result 1001 for the caller and closes the screen; any other
					// rspcode keeps the screen open and shows the server's rspmsg.
					if (HttpDate.SUCCESS_CODE.equals(code)) {
						setResult(1001);
						finish();
						Util.activity_Out(SpeciallistAskActivity.this);
					} else {
						toast.ToastShow(mContext,null,codeJson.getString("rspmsg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					toast.ToastShow(mContext,null,"上传失败");
				}
			}

			@Override
			public void onError(Throwable throwable, boolean b) {
				dismissupdialog();
				toast.ToastShow(mContext,null,"上传失败");
			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	/**
	 * 获取图片
	 * 
	 * @param requestCode
	 *            选择图片或照相时返回的结果暗号
	 * @param resultCode
	 *            选择图片 正常返回 RESULT_OK
	 * @param data
	 *            选择图片后返回的图片路径
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes false to the adapter's ChangeTag on every result, before resultCode is checked; a
		// long press passes true.
		adapter.ChangeTag(false);
		if (resultCode == RESULT_OK) {

			// For a gallery pick the path comes from the DATA column of the returned URI.
			// capturePath is cleared first, so a null or empty cursor adds nothing.
			if (requestCode == 22) {
						// 选择相册获取图片的绝对路径
						Uri uri = data.getData();
						String[] proj = { MediaStore.Images.Media.DATA };
						capturePath = "";
						Cursor cursor = managedQuery(uri, proj, null, null,
								null);

						if (cursor != null) {
							int column_index = cursor
									.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							if (cursor.getCount() > 0
									&& cursor.moveToFirst()) {
								capturePath = cursor
										.getString(column_index);
							}
						}
			}

						// For request codes other than 22, the path set when the camera was
						// launched is used. Inserting at 0 turns ["index"] into ["/x.jpg",
						// "index"].
						if (!"".equals(capturePath)) picList.add(0,capturePath);
						adapter.notifyDataSetChanged();
		}
	}

	@Override
	public  void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		// The placeholder cell opens the chooser below the title, and a photo cell passes its path
		// to Util.Toasts.
		if ("index".equals(picList.get(position))) {
			popupWindow.showAsDropDown(specialListViewTitle);
		}else{
			Util.Toasts(picList.get(position),mContext);
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		// Returning true consumes the long press, so onItemClick does not also fire for it.
		adapter.ChangeTag(true);
		return true;
	}

}
