/*
 * Single-field text editor that returns the edited text to its caller. The caller passes the
 * starting text in the "input" extra and may pass a positive "limit_input_length" to cap its
 * length. The title bar's menu button returns the trimmed text as "output" with RESULT_OK, and its
 * back button finishes without setting a result. The base activity drives the init hooks, and
 * initData needs editText already bound by initViews.
 */
package com.renbevan.onebaby.ui;

import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;

import com.ixrorel.appframe.base.activity.BaseTitleBarActivity;
import com.ixrorel.appframe.view.titlebar.Titlebar;
import com.renbevan.onebaby.R;
import android.content.Intent;
import com.ixrorel.appframe.view.titlebar.TitleBarListener;

/**
 * 文字输入界面
 */
public class TextEditActivity extends BaseTitleBarActivity {
    EditText editText = null;
    @Override
    protected Object createModel() {
        return null;
    }

    // sets the layout
    @Override
    protected void initParams() {
        setContentView(R.layout.activity_text_edit);
    }

    // binds the input field
    @Override
    protected void initViews() {
        editText = (EditText) findViewById(R.id.et_input);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void afterInit() {

    }

    // sets up the title bar
    @Override
    protected void initState() {
        addTitleBar();
    }

    // fills in the passed text and applies the optional length limit
    @Override
    protected void initData() {
        editText.setText(getIntent().getStringExtra("input"));
        // Puts the cursor after the existing text. With no "input" extra the field is empty and
        // the cursor sits at 0.
        editText.setSelection(editText.getText().toString().length());

        // Only a positive limit is applied: a missing extra reads as -1 and, like 0, leaves the
        // length unlimited. For example, a limit of 20 stops input at 20 characters. setFilters
        // replaces any filters the field already had.
        if (getIntent().hasExtra("limit_input_length")) {
            int tmp = getIntent().getIntExtra("limit_input_length", -1);
            if (tmp > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tmp)});
            }
        }
        if (getIntent().hasExtra("limit_input_length")) {
            int tmp = getIntent().getIntExtra("limit_input_length", -1);
            if (tmp > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tmp)});
            }
        }
        if (getIntent().hasExtra("limit_input_length")) {
            int tmp = getIntent().getIntExtra("limit_input_length", -1);
            if (tmp > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(tmp)});
            }
        }
    }

    private void addTitleBar() {
        Titlebar titlebar = getTitleBar();
        // Without a title bar from the base class, no listener is installed, so the menu button
        // cannot return a result.
        if (titlebar != null) {
            titlebar.setOptions(
                    new com.ixrorel.appframe.view.titlebar.TitleBarOptions(this)
                            .setTitle(R.string.title_input_edit)
                            .setMenuText("确定")
                            .setBackIcon(R.drawable.x_main_back_selector)
            );
            int blue = getResources().getColor(R.color.blue);
            titlebar.setBackgroundColor(blue);
            titlebar.getTitleView().setTextColor(Color.WHITE);
            titlebar.getTitleView().setTextSize(18);
            titlebar.getBackView().setHeight(10);
            titlebar.getMenuView().setTextColor(Color.WHITE);
            titlebar.getMenuView().setTextSize(14);

            titlebar.setOnTitleBarListener(new TextEditTitleBarListener(this));
        }
    }

    @Override
    protected void releaseResources() {

    }


    /** 确定: 把输入交回(output); 返回: 不改 */
    static class TextEditTitleBarListener implements TitleBarListener {
        private final TextEditActivity host;

        TextEditTitleBarListener(TextEditActivity host) {
            this.host = host;
        }

        @Override
        public void onBackClick() {
            // Finishing without setResult leaves the caller with RESULT_CANCELED and no data.
            host.finish();
        }

        @Override
        public void onMenuClick() {
            // The text is trimmed before it is returned, so "  abc " comes back as "abc", and an
            // empty field returns an empty string.
            host.setResult(RESULT_OK, new Intent().putExtra("output", host.editText.getText().toString().trim()));
            host.finish();
        }

        @Override
        public void onSpareClick() {
        }
    }
}
