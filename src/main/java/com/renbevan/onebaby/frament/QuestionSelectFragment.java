/*
 * Shows one choice question taken from the hosting QuestionActivity and collects its answers.
 * onCreateView keeps the inflater. onViewCreated looks up the views and then calls bindQuestion.
 * bindQuestion fills the title, the extra text lines and the number label from the question's text
 * array, then builds a QuestionOptionAdapter over the options and the activity's current answers.
 * getAnswers hands the adapter's answer requests back through AnswerProvider.
 */
package com.renbevan.onebaby.frament;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.QuestionOptionAdapter;
import com.renbevan.onebaby.net.bean.request.QuestionAnswerRequest;
import com.renbevan.onebaby.net.bean.response.QuestionDetailResponse;
import com.renbevan.onebaby.ui.QuestionActivity;
import com.renbevan.onebaby.ui.AnswerProvider;

public class QuestionSelectFragment extends Fragment implements AnswerProvider {

    private QuestionDetailResponse.QuestionReg question;
    private TextView titleView;
    private LinearLayout optionContainer;
    private TextView questionNumberView;
    private ListView optionList;
    private QuestionOptionAdapter adapter;
    private LayoutInflater inflater;


    /**
     * Splits getTestCount three ways: the first entry is the title, the middle entries become grey
     * lines and the last entry goes to the number label. For four entries A, B, C, D the title is
     * A, B and C become lines, and the label reads testId, the separator, then D. With one entry
     * only the label is set, and a null array counts as zero entries.
     */
    private void bindQuestion() {

        question = ((QuestionActivity) getActivity()).getCurrentQuestionReg();

        String[] strings = question.getTestCount();
        int l = strings == null ? 0 : strings.length;
        if (l > 1) {
            titleView.setText(strings[0]);
        }

        // the entries between the first and the last one are shown as extra lines
        if (l - 1 > 1) {

            Context context = inflater.getContext();
            Resources r;
            if (context == null) {
                r = Resources.getSystem();
            } else {
                r = context.getResources();
            }
            // Padding is 3dp vertically and 10dp horizontally, converted to pixels with the screen
            // density and truncated to int.
            int py = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, r.getDisplayMetrics());
            int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, r.getDisplayMetrics());
            int color = Color.parseColor("#767676");

            for (int i = 1; i < l - 1; i++) {
                TextView textView = new TextView(inflater.getContext());
                textView.setText(strings[i]);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                textView.setPadding(px, py, px, py);
                textView.setTextColor(color);

                optionContainer.addView(textView);
            }

        }
        String number = "";
        if (l >= 1) {
            number = strings[l - 1];
        }

        questionNumberView.setText(question.getTestId() + "、" + number);


        boolean isRadio;
        // The five single-answer types get radio behaviour and TYPE_MULTI allows several choices.
        // Any other type throws, so this fragment must only be shown for those six types.
        switch (question.getTestType()) {
            case QuestionDetailResponse.TYPE_SINGLE:
            case QuestionDetailResponse.TYPE_SINGLE_FILL:
            case QuestionDetailResponse.TYPE_SINGLE_SINGLE:
            case QuestionDetailResponse.TYPE_SINGLE_FILL_NUM:
            case QuestionDetailResponse.TYPE_SINGLE_FILL_TIME:
                isRadio = true;
                break;
            case QuestionDetailResponse.TYPE_MULTI:
                isRadio = false;
                break;
            default:
                throw new RuntimeException("选择题fragment不能处理其他类型的题目" + question.getTestType());
        }

        adapter = new QuestionOptionAdapter(getActivity(), question.getTestId(), question.getQuestions(), isRadio, ((QuestionActivity) getActivity()).getCurrentAnswers());
        optionList.setAdapter(adapter);
        // The adapter also receives the list's item clicks.
        optionList.setOnItemClickListener(adapter);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_question_select_content, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        titleView = (TextView) view.findViewById(R.id.questionTitle);
        optionContainer = (LinearLayout) view.findViewById(R.id.optionContainer);
        questionNumberView = (TextView) view.findViewById(R.id.questionNumberView);

        optionList = (ListView) view.findViewById(R.id.optionList);
        // The views must be looked up before bindQuestion, which writes into them.
        bindQuestion();

    }


    /**
     * adapter is only set in bindQuestion, so this needs the view to have been created first.
     */
    @Override
    public QuestionAnswerRequest[] getAnswers() {
        QuestionAnswerRequest[] request = adapter.getAnswerRequests();
        return request == null ? null : request;
    }
}
