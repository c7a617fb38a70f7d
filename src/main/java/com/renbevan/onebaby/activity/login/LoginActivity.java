/*
 * Signs a user in with an account name and password. On start it fills the name field from saved
 * preferences and requests encryption parameters, which the handler then stores in preferences.
 * The login button checks the account (6 to 20 letters, digits or underscores) and the password (6
 * to 25 characters), hashes the prefixed password with MD5 and sends the request. The shared
 * handler then reports a login log, copies a logo file and routes the user by role. Two
 * TextWatchers show or hide the clear icons that empty each field.
 */
package com.renbevan.onebaby.activity.login;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.instant.MainActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.EncryptionBean;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.utils.DevicesUtil;
import com.renbevan.onebaby.utils.HtttpVisit;
import com.renbevan.onebaby.utils.MyUtil;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginView,enrollView,forgetView;
    private EditText nameEdit,passEdit;
    private LoginBean loginBean;
    private String loginMobile;
    public static LoginActivity loginActivity;
    /**
     * Kept in fields because the handler's success branch reuses the typed name and password after
     * the request returns.
     */
    private String nameStr,passStr;
	@Bind(R.id.login_delete_img) ImageView deleteImg;
	@Bind(R.id.login_pass_delete_img) ImageView passDeleteImg;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		ThisApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_login_layout);
      	// Binding must come before initViews, which sets click listeners on the bound icons and
      	// would otherwise hit null fields.
      	ButterKnife.bind(this);
        loginActivity=this;
        initViews();
    }
    
	@Override
	protected void initViews() {
		loginView = (TextView) findViewById(R.id.login_login);
		enrollView=(TextView) findViewById(R.id.login_enroll);
		forgetView=(TextView) findViewById(R.id.login_forget);
		nameEdit=(EditText) findViewById(R.id.login_edit_name);
		passEdit=(EditText) findViewById(R.id.login_edit_pass);
		loginView.setOnClickListener(this);
		enrollView.setOnClickListener(this);
		forgetView.setOnClickListener(this);
		nameEdit.addTextChangedListener(new EditChangedListener1());
		passEdit.addTextChangedListener(new EditChangedListener2());
		deleteImg.setOnClickListener(this);
		passDeleteImg.setOnClickListener(this);
		
		// The name field has two prefill sources: the saved mobile first, then a saved login bean.
		// When both exist, the bean's mobile wins because its setText runs later.
		loginMobile = (String) PerfHelper.getObjData("ebaby_login_mobile");
		if(loginMobile!=null){
			nameEdit.setText(loginMobile);
		}
		
		//请求加密串
		if(Util.isNetworkAvailable(this)){
			// The handler's case 101 expects an EncryptionBean reply and saves its four values to
			// preferences.
			HtttpVisit vist = new HtttpVisit(this, false,"");
			vist.Encryption(null, null, handler);
		}else{
			showShortToast("当前网络不可用,请检查您的网络设置");
        }
		
		LoginBean login=(LoginBean) PerfHelper.getObjData("ebaby_login_bean");
		if(login!=null){
			nameEdit.setText(login.getMobile());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_delete_img://删除手机号码
			nameEdit.setText("");
			deleteImg.setVisibility(View.GONE);
			break;
		case R.id.login_pass_delete_img://删除密码
			passEdit.setText("");
			passDeleteImg.setVisibility(View.GONE);
			break;
		case R.id.login_login://登录
			nameStr=nameEdit.getEditableText().toString().trim();
			passStr=passEdit.getEditableText().toString().trim();
			
			if(nameStr!=null){
                // The account passes only if isrightNumber accepts it. For example, "user_01" (7
                // characters) passes, and "ab-123" fails on the hyphen.
                if(!isrightNumber(nameStr)){
                    toast.ToastShow(mContext, null, "请输入有效的账号");
                    return;
                }
			}
			
			// Length is checked after trimming, so surrounding spaces are neither counted nor
			// sent.
			if(passStr==null||passStr.length()<6||passStr.length()>25){
				toast.ToastShow(mContext, null, "密码不正确");
				return;
			}
			HtttpVisit vist = new HtttpVisit(this, true,"301001","");
			HashMap<String,Object> msg = new HashMap<String, Object>();
			msg.put("modulenum", "03");
			msg.put("pagecode", "0");
			msg.put("listflag", "0");
			msg.put("listnum", 1);
			msg.put("reversal", 1);
			msg.put("taskflag", "1");
			msg.put("userid", "");
			
			
			HashMap<String,String> del1=new HashMap<String, String>();
			del1.put("loginname", nameStr);//用户名
			// The hash covers a fixed prefix plus the password. The role-choice branch recomputes
			// the same value, so both must change together.
			del1.put("passwd", MyUtil.getMD5("SALT_PLACEHOLDER_" +passStr));//登录密码

			if(Util.isNetworkAvailable(this)){
				showupdialog();
				vist.UserLogin(msg, del1, handler);
			}else{
				toast.ToastShow(this, null, "当前网络不可用，请检查您的网络设置");
			}
			break;
		case R.id.login_enroll://注册
			Intent intente=new Intent(this,RegisterActivity.class);
			startActivity(intente);
			Util.activity_In(this);
			break;
		case R.id.login_forget://忘记密码
			Intent intentf=new Intent(this,ForgetPassActivity.class);
			startActivity(intentf);
			Util.activity_In(this);
			break;
		default:
			break;
		}
	}
    
	private Handler handler = new Handler(new Handler.Callback(){
        @Override
        public boolean handleMessage(Message msg) {
            // Both dialogs are dismissed for every reply, whichever request it belongs to.
            dismissupdialog();
            dismissdialog();
            switch (msg.what) {
                case 102:
                    showShortToast("服务器连接失败");
                    break;
                case 101:
                    HttpResultBean resultBean = (HttpResultBean) msg.obj;
                    EncryptionBean encryptionBean = (EncryptionBean) resultBean.obj;

                    PerfHelper.setInfo("ebaby_a", encryptionBean.getA());
                    PerfHelper.setInfo("ebaby_b", encryptionBean.getB());
                    PerfHelper.setInfo("ebaby_encoding", encryptionBean.getEncoding());
                    PerfHelper.setInfo("ebaby_encodeChars", encryptionBean.getEncodeChars());
                    break;
                case 104:
                    HttpResultBean bean = (HttpResultBean) msg.obj;
                    // Success is recognised by the literal code "0000".
                    if("0000".equals(bean.code)){
                        loginBean = (LoginBean) bean.obj;
                        if(HttpDate.TAG){
                            Log.e("----登录成功--", "-->" + loginBean.toString());
                        }
                        // loginLog reads loginBean, so it must run after the assignment above.
                        loginLog();
                        //保存吧头像保存的sd卡
                        MyUtil.copyBigDataToSD(LoginActivity.this, HttpDate.PATH+"logo.png");
                        // Role "1" goes to role selection, carrying the bean with the typed name
                        // as mobile and the hashed password. Any other role is saved as logged in
                        // and opens the main screen.
                        if("1".equals(loginBean.getRole())){
                            //跳转到角色选择
                            Intent intent = new Intent(LoginActivity.this, LoginChoseRoleActivity.class);
                            loginBean.setMobile(nameStr);
                            loginBean.setPasswd(MyUtil.getMD5("SALT_PLACEHOLDER_" +passStr));
                            intent.putExtra("data", loginBean);
                            startActivity(intent);
                            // finish removes the login screen from the back stack in both
                            // branches.
                            finish();
                            Util.activity_In(LoginActivity.this);
                        }else{
                            //保存登录信息并进入主页
                            PerfHelper.setInfo("ebaby_login_bean", loginBean);
                            PerfHelper.setInfo("ebaby_login_state", true);//记录登录状态
                            // Resets the shared child index so a new session starts at the first
                            // child.
                            HomeActivity.choseChildIndex = 0;//重新登录默认看第一个孩子
                            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            Util.activity_In(LoginActivity.this);
                        }
                    }else{
                        toast.ToastShow(mContext, null, bean.error);
                    }
                    break;
                case 105:
                    HttpResultBean resultLog = (HttpResultBean) msg.obj;
                    // The log reply is only written to the log; it does not affect navigation.
                    Log.i("poLog",""+resultLog.error);
                    break;
            }
            return false;
        }});
	
	/**
	 * Shows the name field's clear icon while the field has text and hides it when the field is
	 * empty.
	 */
	class EditChangedListener1 implements TextWatcher{
        private CharSequence temp;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// temp is null only before the first change, so afterTextChanged does nothing until
			// then.
			temp=s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(temp!=null){
				if (temp.length() > 0) {
					deleteImg.setVisibility(View.VISIBLE);
				} else {
					deleteImg.setVisibility(View.GONE);
				}
			}
		}
	}
	
	/**
	 * Same as EditChangedListener1, but for the password field and its clear icon.
	 */
	class EditChangedListener2 implements TextWatcher{
        private CharSequence temp;
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			temp=s;
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

		@Override
		public void afterTextChanged(Editable s) {
			if(temp!=null){
				if (temp.length() > 0) {
					passDeleteImg.setVisibility(View.VISIBLE);
				} else {
					passDeleteImg.setVisibility(View.GONE);
				}
			}
		}
	}
	
	
    /**
     * 上报登录日志
     */
	 private void loginLog() {
		 	// Unlike the login request, no progress dialog is shown before sending, and the reply
		 	// goes to the shared handler.
		 	HtttpVisit vist = new HtttpVisit(this, true,"301010","");
			HashMap<String,Object> msg = new HashMap<String, Object>();
			msg.put("modulenum", "03");
			msg.put("pagecode", "0");
			msg.put("listflag", "0");
			msg.put("listnum", 1);
			msg.put("reversal", 1);
			msg.put("taskflag", "1");
			msg.put("userid", loginBean.getUserid());
			
			
			HashMap<String,String> del1=new HashMap<String, String>();
			del1.put("mobile", loginBean.getMobile());//手机号码
			del1.put("loginname", loginBean.getLoginname());//用户名
			del1.put("logintype", "2");//登录方式
			del1.put("ipaddr", DevicesUtil.getIpAddress(this));//IP
			del1.put("clientver", getVersion());//终端版本
			del1.put("systemver", DevicesUtil.getReleaseVersion());//操作系统版本
			// Screen size is sent as width and height joined by a comma, for example "1080,1920".
			del1.put("screensize", DevicesUtil.getScreenWidth(this)+","+DevicesUtil.getScreenHeight(this));//屏幕尺寸
			del1.put("devid", DevicesUtil.getDeviceId(this));//设备ID
			del1.put("model", DevicesUtil.getDeviceModel());//型号
			// Location is always sent empty.
			del1.put("location", "");//上报地点

			if(Util.isNetworkAvailable(this)){
				vist.poLog(msg, del1, handler);
			}else{
				toast.ToastShow(this, null, "当前网络不可用");
			}
	}


	private String getVersion() {
		  String v;
	      try {
	            PackageManager manager = this.getPackageManager();
	            PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
	            String version = info.versionName;
	            // Concatenating with "" turns a null versionName into the string "null" rather
	            // than null.
	            v="" + version;
	        } catch (Exception e) {
	            e.printStackTrace();
	            // Any lookup failure returns the fallback text instead of throwing.
	            v="未获取到版本号";
	        }
	      return v;
	}
    
	/**
	 * Returns true only for a string of ASCII digits that issNull does not reject. "0123" is true,
	 * while "12a", "  " and "-" are false.
	 */
	public boolean isNumeric(String str){
		
	     if(issNull(str)==true){
		     return false;
		 }
		 Pattern pattern = Pattern.compile("[0-9]*"); 
		 Matcher isNum = pattern.matcher(str); 
		 if( !isNum.matches() ){ 
		   return false; 
		 } 
		 return true;
     } 

   //Regular expression for alphabet, "_", numeric.
    public static boolean isStringFormatCorrect(String str) {
    	// The + quantifier rejects the empty string. Any other character, such as "-" or a space,
    	// fails the whole match.
    	String strPattern="[a-zA-Z_0-9]+";     	
    	Pattern p = Pattern.compile(strPattern);
    	Matcher m = p.matcher(str);
    	return m.matches(); 
    }
	
    /**
     * Treats null, "", "null", "-" and any whitespace-only string as empty. Any other object
     * counts as empty only if it equals one of those values.
     */
    public Boolean issNull(Object obj) {
		Boolean result;
		if (obj == null || obj.equals("") || obj.equals("null")
				|| obj.equals("-")) {
			result = true;
		} else {
			result = false;
			if (obj instanceof String) {
				String objValue = (String) obj;
				if (objValue.trim().equals("")) {
					result = true;
				}
			}
		}
		return result;
	}
    
    
	/**
	 * Returns true when the whole string is either a landline with an area code (for example
	 * "010-12345678" or "0101234567") or an 11-digit number starting with 13, 14, 15, 17, 18 or 19
	 * (for example "13812345678"). Empty input returns false.
	 */
	public boolean isNotNumber(String phone) {

        boolean isPhoneNum = false;
        if (!TextUtils.isEmpty(phone)) {
            String matcher = "0\\d{2,3}-\\d{7,8}|0\\d{2,3}\\s?\\d{7,8}|13[0-9]\\d{8}|14[0-9]\\d{8}|15[0-9]\\d{8}|17[0-9]\\d{8}|18[0-9]\\d{8}|19[0-9]\\d{8}";
            isPhoneNum = phone.matches(matcher);
        }
    return isPhoneNum;

	   }
	
	
	/**
	 * Accepts 6 to 20 characters drawn from letters, digits and underscore. "abc_12" passes, while
	 * "abc12" (5 characters) and any 21-character string fail.
	 */
	private Boolean isrightNumber(String number){
        Boolean isright = Boolean.valueOf(false);
        if (isStringFormatCorrect(number)){
            if (number.length() >= 6 && number.length() <= 20) {
                isright = Boolean.valueOf(true);
            }
        }
        return isright;
    }

}
