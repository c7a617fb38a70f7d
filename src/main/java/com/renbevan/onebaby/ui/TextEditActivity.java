package com.renbevan.onebaby.ui;

import android.graphics.Color;
import android.text.InputFilter;
import android.widget.EditText;

import com.ixrorel.appframe.base.activity.BaseTitleBarActivity;
import com.ixrorel.appframe.view.titlebar.Titlebar;
import com.renbevan.onebaby.R;

/**
 * 文字输入界面
 */
public class TextEditActivity extends BaseTitleBarActivity {
    EditText editText = null;
    @Override
    protected Object g() {
        return null;
    }

    // sets the layout
    @Override
    protected void b() {
        setContentView(R.layout.activity_text_edit);
    }

    // binds the input field
    @Override
    protected void c() {
        editText = (EditText) findViewById(R.id.et_input);
    }

    @Override
    protected void d() {

    }

    @Override
    protected void f() {

    }

    // sets up the title bar
    @Override
    protected void a() {
        addTitleBar();
    }

    // fills in the passed text and applies the optional length limit
    @Override
    protected void e() {
        editText.setText(getIntent().getStringExtra("input"));
        editText.setSelection(editText.getText().toString().length());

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
        Titlebar titlebar = i();
        if (titlebar != null) {
            titlebar.a(
                    new com.ixrorel.appframe.view.titlebar.f(this)
                            .a(R.string.title_input_edit)
                            .a("确定")
                            .a(R.drawable.x_main_back_selector)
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
    protected void h() {

    }
}
