/*
 * The "my info" screen: it shows the avatar and nickname from the session's LoginResponse and
 * turns taps on its rows into navigation to personal info, account security, related babies and
 * about screens, a cache clear, or a logout that returns to WelcomeActivity. The root view is
 * inflated once and reused, but its lookups, click listeners and profile display are redone on
 * every onCreateView. refreshAvatar lets other code reload the picture after the session changes.
 */
package com.renbevan.onebaby.frament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.WelcomeActivity;
import com.renbevan.onebaby.net.bean.response.LoginResponse;
import com.renbevan.onebaby.session.SessionManager;
import com.renbevan.onebaby.ui.AboutUsActivity;
import com.renbevan.onebaby.ui.CorrelationBabyActivity;
import com.renbevan.onebaby.ui.MainActivity;
import com.renbevan.onebaby.ui.PersonalinfoActivity;
import com.renbevan.onebaby.ui.SecurityAccountActivity;
import com.renbevan.onebaby.util.CacheUtil;

import net.tsz.afinal.FinalBitmap;

public class FramentMyInfo extends Fragment implements View.OnClickListener {
	private View rootView;
	private Activity activity;
    private MainActivity mainActivity;
    private ImageView avatarView;
    private TextView nicknameView;
    
    public void refreshAvatar() {
    	// Does nothing until onCreateView has bound avatarView; the image comes from the session's
    	// picName through FinalBitmap.
    	if(avatarView != null){
    		LoginResponse loginResponse = SessionManager.getLoginResponse(getActivity());
    		FinalBitmap.create(getActivity()).display(avatarView,loginResponse.getPicName());
    	}
    	
    }
    
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
        case R.id.tv_myinfo_personal:
        	intent = new Intent(getActivity(), PersonalinfoActivity.class);
            super.startActivity(intent);
            break;
        case R.id.tv_myinfo_acc_security:
            intent = new Intent(getActivity(), SecurityAccountActivity.class);
            super.startActivity(intent);
            break;
        case R.id.tv_myinfo_relevance:
            intent = new Intent(getActivity(), CorrelationBabyActivity.class);
            super.startActivity(intent);
            break;
        case R.id.tv_myinfo_clean_cache:
        	// Stays on this screen; only the cache is cleared and a toast confirms it.
        	CacheUtil.clearCache(getActivity());
        	Toast.makeText(getActivity(), "成功清理缓存", Toast.LENGTH_LONG).show();
            break;
        case R.id.tv_aboutus:
        	intent = new Intent(getActivity(), AboutUsActivity.class);
            super.startActivity(intent);
            break;
        case R.id.btn_loginout:
        	// The session is cleared first, then WelcomeActivity is opened and the host activity
        	// finished so it is no longer in the back stack.
        	SessionManager.logout(getActivity());
        	Toast.makeText(getActivity(), "注销成功", Toast.LENGTH_LONG).show();
        	intent = new Intent(getActivity(),WelcomeActivity.class);
        	super.startActivity(intent);
        	getActivity().finish();
            break;
        default:
            break;
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
        	activity = getActivity();
        	// Assumes the host is MainActivity; any other activity makes this cast throw.
        	mainActivity = (MainActivity) getActivity();
            rootView = activity.getLayoutInflater().inflate(R.layout.fragment_myinfo, null);
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Run on each call, so a reused root view is rebound and shows the current nickname and
        // avatar.
        avatarView = (ImageView) rootView.findViewById(R.id.iv_avatar);
        nicknameView = (TextView)rootView.findViewById(R.id.tv_name);
        rootView.findViewById(R.id.tv_myinfo_personal).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myinfo_acc_security).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myinfo_relevance).setOnClickListener(this);
        rootView.findViewById(R.id.tv_myinfo_clean_cache).setOnClickListener(this);
        rootView.findViewById(R.id.tv_aboutus).setOnClickListener(this);
        rootView.findViewById(R.id.btn_loginout).setOnClickListener(this);
        LoginResponse loginResponse = SessionManager.getLoginResponse(getActivity());
        if(loginResponse != null){
        	FinalBitmap.create(getActivity()).display(avatarView,loginResponse.getPicName());
        	nicknameView.setText(loginResponse.getNickname());
        }
        // A missing login yields a null type, which "5002".equals treats as no match.
        String userType = loginResponse != null ? loginResponse.getUserTypeCode() : null;
        // For user type 5002 the related-baby row and its divider view are hidden, so that
        // navigation is unreachable.
        if("5002".equals(userType)){
        	rootView.findViewById(R.id.tv_myinfo_relevance).setVisibility(View.GONE);
        	rootView.findViewById(R.id.iv_myinfo_divider2).setVisibility(View.GONE);
        }
        return rootView;
    }

}
