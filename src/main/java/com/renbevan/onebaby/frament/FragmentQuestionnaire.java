/*
 * Fragment that only displays the questionnaire layout, inflating it once and handing the same
 * view back on later calls.
 */
package com.renbevan.onebaby.frament;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.ui.MainActivity;

public class FragmentQuestionnaire  extends Fragment{
	private View rootView;
	private Activity activity;
    private MainActivity mainActivity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        if (rootView == null) {
        	activity = getActivity();
        	// The cast assumes the host is MainActivity and throws ClassCastException under any
        	// other activity.
        	mainActivity = (MainActivity) getActivity();
            rootView = activity.getLayoutInflater().inflate(R.layout.fragment_questionnaire, null);
        } else {
            // A reused view is detached from its previous parent before being returned, because a
            // view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }
}
