/*
 * Binds the points screen: four views are looked up by id and stored in the activity's fields, and
 * three more ids get click listeners that forward to the activity's onClick. Every lookup is
 * required, so a missing id fails the bind; unbind clears the four fields but leaves the listeners
 * on their views.
 */
package com.renbevan.onebaby.activity.my_mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renbevan.onebaby.R;

public class MyIntegralActivity$$ViewBinder<T extends com.renbevan.onebaby.activity.my_mine.MyIntegralActivity>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
		target.textView = finder.castView(view, R.id.textView, "field 'textView'");
		view = finder.findRequiredView(source, R.id.view_day, "field 'viewDay'");
		// viewDay is declared as a plain View, so it is assigned without castView.
		target.viewDay = view;
		view = finder.findRequiredView(source, R.id.linearLayout, "field 'linearLayout'");
		target.linearLayout = finder.castView(view, R.id.linearLayout, "field 'linearLayout'");
		view = finder.findRequiredView(source, R.id.bbs_hoem, "field 'bbsHoem'");
		target.bbsHoem = finder.castView(view, R.id.bbs_hoem, "field 'bbsHoem'");
		view = finder.findRequiredView(source, R.id.gbcont_back_img, "method 'onClick'");
		// Each forward is wrapped in ButterKnife's DebouncingOnClickListener, whose doClick passes
		// the tapped view to onClick.
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_integral, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_data, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind(T target)
	{
		target.textView = null;
		target.viewDay = null;
		target.linearLayout = null;
		target.bbsHoem = null;
	}
}
