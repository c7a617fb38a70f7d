/*
 * Backs a list of HomeGuidanceSubsBean rows in one of two modes fixed at construction. With mytag
 * true it shows children by name and birth date under first-letter headers; with mytag false it
 * shows users by name and age with a check mark. getItem and the headers read from list, a copy of
 * baseList that filter narrows by child name. initPingyingPosition rebuilds that copy and the
 * letter-to-first-position map read by getPingYinPosition together, so both describe the same
 * items. setClick records one checked position and redraws.
 */
package com.renbevan.onebaby.adapter.home;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.adapter.BaseViewAdapter;
import com.renbevan.onebaby.applications.ThisApplication;
import com.renbevan.onebaby.bean.HomeGuidanceSubsBean;
import com.renbevan.onebaby.views.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuidanceResvationListAdapter extends BaseViewAdapter {


    ViewHolder mViewHolder = null;


    /**
     * true selects the child mode with letter headers; false selects the user mode with check
     * marks.
     */
    private boolean tag = false;
    /**
     * Position in list of the checked row; -1, the starting value, marks no row checked.
     */
    private int index = -1;
    /**
     * Full data as given to the constructor; filter always searches this, not the narrowed list.
     */
    private ArrayList<HomeGuidanceSubsBean> baseList;
    private ArrayList<HomeGuidanceSubsBean> list;
    /**
     * 记录首字母的位置 A 5
     */
    private Map<Character, Integer> pinyinMap;

    public GuidanceResvationListAdapter(Context mContext,
                                        ArrayList<HomeGuidanceSubsBean> datas, boolean mytag) {
        super(mContext, datas);
        this.baseList = datas;
        this.tag = mytag;
        index = -1;

        initPingyingPosition(baseList);
    }

    /**
     * Rebuilds the shown list and the letter map. For each run of equal letters it stores the
     * run's first index, where getView shows the letter. E.g. A,A,B,C gives A→0, B→2, C→3.
     */
    private void initPingyingPosition(List<HomeGuidanceSubsBean> list1) {
        if (null == pinyinMap) {
            pinyinMap = new HashMap<Character, Integer>();
        } else {
            pinyinMap.clear();
        }
        list = new ArrayList<HomeGuidanceSubsBean>();
        list.addAll(list1);
        int count = list.size();
        for (int i = 0; i < count; i++) {
            HomeGuidanceSubsBean c = list.get(i);
            // The map assumes items are grouped by letter. If a letter recurs after another run,
            // e.g. A,B,A, the later run wins and A maps to 2.
            if (i == 0 || c.getFirstPingYin() != list.get(i - 1).getFirstPingYin()) {
                pinyinMap.put(c.getFirstPingYin(), i);
            }
        }
    }

    @Override
    public HomeGuidanceSubsBean getItem(int position) {
        return list.get(position);
    }

    public void setClick(int p) {
        index = p;
        notifyDataSetChanged();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_selectzdy_layout, parent, false);
            mViewHolder = new ViewHolder(convertView);
            // child_pingyin has no @Bind in the holder, so it is found here once per inflated row
            // and then reused through the tag.
            mViewHolder.childPingYinView = (TextView) convertView.findViewById(R.id.child_pingyin);
            convertView.setTag(mViewHolder);


        } else {
            mViewHolder = (ViewHolder) convertView.getTag();
        }


        HomeGuidanceSubsBean bean = getItem(position);
        ImageLoader.getInstance().displayImage(bean.getPicname(), mViewHolder.imgSelectzdyyIcon, ThisApplication.itemoptions);
        if (tag == true) {

            mViewHolder.childPingYinView.setVisibility(View.VISIBLE);
            mViewHolder.tvSelectzdyyName.setText(bean.getChildname());
            if (!TextUtils.isEmpty(bean.getBirthday())) {

                mViewHolder.tvSelectzdyyAge.setText("出生日期：" + bean.getBirthday());
            } else {

                mViewHolder.tvSelectzdyyAge.setText("出生日期：");
            }

            mViewHolder.checkboxSelectzdyy.setVisibility(View.GONE);

            HomeGuidanceSubsBean c = getItem(position);
            // Row 0 always shows its letter; later rows show it only when it differs from the row
            // above, so each letter heads its group once.
            if (position == 0) {
                mViewHolder.childPingYinView.setVisibility(View.VISIBLE);
                mViewHolder.childPingYinView.setText("" + bean.getFirstPingYin());
            } else if (c.getFirstPingYin() == getItem(position - 1).getFirstPingYin()) {
                mViewHolder.childPingYinView.setVisibility(View.GONE);

            } else {

                mViewHolder.childPingYinView.setVisibility(View.VISIBLE);
                mViewHolder.childPingYinView.setText("" + bean.getFirstPingYin());
            }


        } else {

            mViewHolder.childPingYinView.setVisibility(View.GONE);
            mViewHolder.checkboxSelectzdyy.setVisibility(View.VISIBLE);
            mViewHolder.tvSelectzdyyName.setText(bean.getUsername());
            // A null or empty age hides the age view, so a recycled row never shows an earlier
            // user's age.
            if (bean.getAge() != null && bean.getAge().length() > 0) {
                mViewHolder.tvSelectzdyyAge.setVisibility(View.VISIBLE);
                mViewHolder.tvSelectzdyyAge.setText(bean.getAge() + "岁");
            } else {
                mViewHolder.tvSelectzdyyAge.setVisibility(View.GONE);
            }

        }

        // Comparing from the literal side means a null flag gets the g_icon image, as does any
        // value other than "m".
        if ("m".equals(bean.getSexflag())) {
            mViewHolder.imgSelectzdyySex.setImageResource(R.drawable.b_icon);
        } else {
            mViewHolder.imgSelectzdyySex.setImageResource(R.drawable.g_icon);
        }


        // The check image is set in both modes, but in child mode the check view is gone, so only
        // user rows show it.
        if (position == index) {
            mViewHolder.checkboxSelectzdyy.setImageResource(R.drawable.guanlianbb_yes);
        } else {

            mViewHolder.checkboxSelectzdyy.setImageResource(R.drawable.guanlianbb_no);

        }


        return convertView;
    }

    /**
     * 获取指定字母的索引位置
     */
    public int getPingYinPosition(char c) {
        // Returns -1 for a letter with no rows in the current list.
        Integer position = pinyinMap.get(c);
        return position == null ? -1 : position;
    }

    public void filter(String arg0) {
        // arg0 must be non-null. Repeating the last query returns without redrawing; lastFilterStr
        // starts null, so the first non-null query always runs.
        if (arg0.equals(lastFilterStr))
            return;
        // An empty query restores the full baseList copy and its letter map.
        if (TextUtils.isEmpty(arg0)) {
            initPingyingPosition(baseList);
        } else {
            list.clear();
            for (HomeGuidanceSubsBean response : baseList) {
                if (response.getChildname().contains(arg0)
                        || response.getChildname().contains(arg0)) {
                    list.add(response);
                }
            }
            // Passing list itself works, because initPingyingPosition assigns a fresh list first
            // and then copies this parameter into it.
            initPingyingPosition(list);
        }
        lastFilterStr = arg0;
        this.notifyDataSetChanged();
    }

    private String lastFilterStr;


    class ViewHolder {
        TextView childPingYinView;
        @Bind(R.id.img_selectzdyy_icon)
        CircleImageView imgSelectzdyyIcon;
        @Bind(R.id.tv_selectzdyy_name)
        TextView tvSelectzdyyName;
        @Bind(R.id.img_selectzdyy_sex)
        ImageView imgSelectzdyySex;
        @Bind(R.id.tv_selectzdyy_age)
        TextView tvSelectzdyyAge;
        @Bind(R.id.checkbox_selectzdyy)
        ImageView checkboxSelectzdyy;
        @Bind(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    public void setCheckMyChose(CheckMyChose lisenerT) {
        this.lisener = lisenerT;
    }

    private CheckMyChose lisener;

    public interface CheckMyChose {
        void setCheck(HomeGuidanceSubsBean bean);
    }
}
