/*
 * Lets the user edit one profile field and save it to the server. The caller passes the title,
 * current value, hint and a server-side field name as intent extras; the title picks which of two
 * edit boxes is shown, its length cap and the counter text. Saving validates the text, then sends
 * it through HtttpVisit under request code "301008" when parameter is "nickname" and "301003"
 * otherwise, with handler as the reply target. The handler closes the progress dialog and, on code
 * "0000", returns the trimmed text to the caller as the "data" extra and finishes.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.PerfHelper;
import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.bean.HttpResultBean;
import com.renbevan.onebaby.bean.LoginBean;
import com.renbevan.onebaby.utils.HtttpVisit;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改  我的资料里面的编辑框
 */
public class MyInfoDataEditorActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.circle_right_layout)
    ImageView imgEdittitle; //返回
    @Bind(R.id.child_edit_title_view)
    TextView tvEdittitle; //名称
    @Bind(R.id.child_edit_save_view)
    TextView tvEdittitleBc; //保存
    @Bind(R.id.child_edit_content_edit)
    EditText editEdittitleCont;
    @Bind(R.id.edit_edittitle_cont1)
    EditText editEdittitleCont1;
    @Bind(R.id.tv_idname_set)
    TextView tvIdnameSet;
  @Bind(R.id.tv_feedback_nub)
	TextView tvFeedbackNub;
    /**
     * Login-derived values sent in every save request; they stay empty strings when no login
     * object was stored.
     */
    private String userid = "";
    private String usercode = "";
    private String rolecode = "";
    private LoginBean loginBean;
    private String title;
    private String content;
    private String hint;
    private String parameter;
    /**
     * textlengthmax is the character cap applied to the visible box and shown after the slash in
     * the counter; it stays 0 when the title matches none of the known fields.
     */
    private int textlength,textlengthmax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editall_layout);
        ButterKnife.bind(this);
        //传递获取的登录对象
        loginBean = (LoginBean) PerfHelper.getObjData("ebaby_login_bean");
        // The extras are read before initViews runs because it uses title, content and hint to
        // configure the boxes; the bind above must come first too, since initViews touches the
        // bound views.
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("data");
        hint = getIntent().getStringExtra("hint");
        parameter = getIntent().getStringExtra("parameter");
        initViews();
    }

    @Override
    protected void initViews() {
        //传递获取的登录对象
        if (loginBean != null) {
            // For user type code "5003" the role code comes from getParentcode, otherwise from
            // getHomeinstcode.
            userid = loginBean.getUserid();
            usercode = loginBean.getUsertypecode();
            if (usercode.equals("5003")) {
                rolecode = loginBean.getParentcode();
            } else {
                rolecode = loginBean.getHomeinstcode();
            }
        }
	    editEdittitleCont1.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {

			    // Both watchers write to the same counter, so it shows the length of whichever box
			    // last changed; typing a fourth character with a cap of 10 shows "4/10".
			    tvFeedbackNub.setText(editEdittitleCont1.getText().toString().length() + "/" + textlengthmax);

		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    }
	    });
	    editEdittitleCont.addTextChangedListener(new TextWatcher() {
		    @Override
		    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		    }

		    @Override
		    public void onTextChanged(CharSequence s, int start, int before, int count) {
			    tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);

		    }

		    @Override
		    public void afterTextChanged(Editable s) {
		    }
	    });
        tvEdittitleBc.setOnClickListener(this);
        imgEdittitle.setOnClickListener(this);
        // The title checks are separate ifs, but the titles differ, so at most one branch runs;
        // each sets the cap, installs a LengthFilter of that size and writes a starting counter
        // before content is filled in below.
        if (title != null) {
            if (title.equals("昵称")) {
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 6;
                textlengthmax = 10;
                editEdittitleCont.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
                tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);
            }
            if (title.equals("姓名")) {
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 0;
	            textlengthmax = 10;
                editEdittitleCont.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
	            tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);
            }
            // The user-name field swaps boxes: editEdittitleCont1 is shown and gets the
            // 20-character filter, editEdittitleCont is hidden, and the tvIdnameSet label becomes
            // visible.
            if (title.equals("用户名")) {
                tvIdnameSet.setVisibility(View.VISIBLE);
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 6;
	            textlengthmax =20;
                editEdittitleCont1.setVisibility(View.VISIBLE);
                editEdittitleCont.setHintTextColor(Color.parseColor("#bcbcbc"));
                editEdittitleCont.setVisibility(View.GONE);
                editEdittitleCont1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
	            tvFeedbackNub.setText(editEdittitleCont1.getText().toString().length() + "/" + textlengthmax);
            }
            if (title.equals("身份证")) {
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 18;
                textlengthmax = 18;
                editEdittitleCont.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
	            tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);
            }
            if (title.equals("地址")) {
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 0;
                textlengthmax = 41;
                editEdittitleCont.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
	            tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);
            }
            if (title.equals("职业")) {
                tvFeedbackNub.setVisibility(View.VISIBLE);
                textlength = 0;
                textlengthmax =60;
                editEdittitleCont.setFilters(new InputFilter[]{new InputFilter.LengthFilter(textlengthmax)});
	            tvFeedbackNub.setText(editEdittitleCont.getText().toString().length() + "/" + textlengthmax);
            }
            tvEdittitle.setText(title);
        }
        // Content and hint go to the same box the title branch made visible; setText fires that
        // box's watcher, so the counter refreshes, e.g. content "abcdefg" under the "地址" title
        // gives "7/41".
        EditText box = "用户名".equals(title) ? editEdittitleCont1 : editEdittitleCont;
        if (content != null) {
            box.setText(content);
        }
        if (hint != null) {
            box.setHint(hint);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.circle_right_layout: //返回
                // Leaving by the back view returns result code 6666 with an empty intent, unlike
                // the -1 (RESULT_OK) sent after a successful save.
                setResult(6666, intent );
                finish();
                Util.activity_Out(this);
                break;
            case R.id.child_edit_save_view:
                // With parameter "nickname" the user-name title only needs a valid first
                // character; with any other parameter it also needs at least six trimmed
                // characters, so "ab12" shows the length toast and "1abcdef" the first-character
                // toast. Nothing is sent when title is null.
                if ("nickname".equals(parameter)) {
                    if (title != null) {
                        if (title.equals("用户名")) {
                            if (isUser()) {
                                postNickData();
                            } else {
                                Toast.makeText(this, "必须字母开头", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            postNickData();
                        }
                    }
                } else {
                    if (title != null) {
                        if (title.equals("用户名")) {
                            if (isUser()) {
                                if (isSix()) {
                                    postEditorData();
                                }else{
                                    Toast.makeText(this, "必须大于6位", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(this, "必须字母开头", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            postEditorData();
                        }
                    }
                }
                break;
        }
    }

    /**
     * 编辑个人资料 接口调用
     */
    private void postEditorData() {
        showupdialog();
        // The token comes from the stored login object, or an empty string when there is none.
        HtttpVisit vist = new HtttpVisit(this, true, "301003", loginBean == null ? "" : loginBean.getToken());
        Map<String, Object> msg = new HashMap<String, Object>();
        // msg holds fixed request fields plus the caller's ids; only head carries the edited
        // value.
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("rolecode", rolecode);
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("parentcode", 0);

        Map<String, Object> head = new HashMap<>();
        head.put("usertypecode", usercode);
        head.put("rolecode", rolecode);
        if (title != null) {
            if (title.equals("用户名")){
                    if (editEdittitleCont1.getEditableText().toString().trim().length() < 6){
                        Toast.makeText(this , "用户名最少6位" ,Toast.LENGTH_SHORT).show();
                    }else{
                        // The edited value is stored under the key named by the parameter extra;
                        // for the user-name title it is added only when the trimmed text has at
                        // least six characters.
                        head.put(parameter, editEdittitleCont1.getEditableText().toString().trim());
                    }

            }else{
                head.put(parameter, editEdittitleCont.getEditableText().toString().trim());
            }
        }
        // The reply arrives later on handler, which closes the dialog opened at the top of this
        // method.
        vist.MyInfoDataAlter(msg, head, handler);
    }

    /**
     * 修改昵称  接口调用
     */

    private void postNickData() {
        showupdialog();
        HtttpVisit vist = new HtttpVisit(this, true, "301008", loginBean == null ? "" : loginBean.getToken());
        Map<String, Object> msg = new HashMap<String, Object>();
        msg.put("imheight", 0);
        msg.put("usertypecode", usercode);
        msg.put("listnum", 1);
        msg.put("modulenum", "01");
        msg.put("childcode", 0);
        msg.put("userid", userid);
        msg.put("reversal", "1");
        msg.put("rolecode", rolecode);
        msg.put("imwidth", 0);
        msg.put("pagesize", 0);
        msg.put("perpage", 0);
        msg.put("nhfpccode", HomeActivity.commissionCode);
        msg.put("parentcode", 0);

        Map<String, Object> head = new HashMap<>();
        head.put("usertypecode", usercode);
        head.put("rolecode", rolecode);
        // The value comes from whichever edit box is visible, and the request is made only when
        // title is set.
        head.put(parameter, ("用户名".equals(title) ? editEdittitleCont1 : editEdittitleCont)
                .getEditableText().toString().trim());
        // For the user-name title the first character is checked again, and the request is skipped
        // with a toast when it fails.
        if (title != null) {
            if (title.equals("用户名")){
                if (isUser()) {
                    vist.MyNickDataAlter(msg, head, handler);
                }else{
                    Toast.makeText(this ,"必须字母开头" ,Toast.LENGTH_SHORT).show();
                }
            }else {
                vist.MyNickDataAlter(msg, head, handler);
            }
        }

    }

    /**
     * Message 100 carries an HttpResultBean and message 102 a text to show; the dialog is
     * dismissed first for every message, whatever its what value.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            dismissupdialog();
            Intent intent = new Intent();
            switch (msg.what) {
                case 100:
                    HttpResultBean bean2 = (HttpResultBean) msg.obj;
                    if (bean2 != null) {
                        if ("0000".equals(bean2.code)) {
                            showShortToast("修改成功");
                            // The returned "data" is read, trimmed, from the same box that was
                            // submitted, so the caller gets the saved text rather than the
                            // original content extra.
                            if (title.equals("用户名")){
                                intent.putExtra("data",editEdittitleCont1.getEditableText()
                                    .toString().trim());
                            }else{
                                intent.putExtra("data", editEdittitleCont
                                    .getEditableText().toString().trim());
                            }
                            setResult(-1, intent);
                            finish();
                            Util.activity_Out(MyInfoDataEditorActivity.this);
                        } else {
                            // On any code other than "0000" the activity stays open and shows the
                            // server's error text when present.
                            if (bean2.error != null) {
                                showShortToast(bean2.error);
                            }
                        }
                    }
                    break;
                case 102:
                    if (msg != null) {
                        Util.Toasts((String) msg.obj, MyInfoDataEditorActivity.this);
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run after this callback.
            return false;
        }
    });
/**
 * Returns false for null or empty input; otherwise matches requires the whole string to fit the
 * pattern, so "a" gives true while "1" or "a1" give false.
 */
public final boolean isNot(String str) {
    boolean isNot = false;
    if (!TextUtils.isEmpty(str)) {
        //只允许引号、汉字和英文字母
        String regex = "['\"\\u4e00-\\u9fa5a-zA-Z]*";
        isNot = str.matches(regex);
    }
    return isNot;
}

    /**
     * 首字母判断
     * @return
     */
    private Boolean isUser(){
        // The result stays false unless the title is the user-name one, so other fields never pass
        // this check.
        Boolean bol = false;
        if (title != null) {
            if (title.equals("用户名")){
                String sss = editEdittitleCont1.getText().toString().trim();
                if (sss == null || sss.length() <= 0) {
                    return false;
                }
                // Only the first character of the trimmed text is tested; "  x9" checks "x".
                String substring = sss.substring(0, 1);
                if (isNot(substring+"")) {
                    bol = true;
                }else{
                    return false;
                }
            }
        }
        return bol;
    }

    /**
     * 长度判断（至少6位）
     * @return
     */
    private Boolean isSix(){
        // Counts characters after trimming, so "  abc12 " has length 5 and returns false.
        String sss = editEdittitleCont1.getText().toString().trim();
        if (sss != null){
            if (sss.length() < 6){
                return false;
            }else{
                return true;
            }
        }else{
            return false;
        }
    }
}
