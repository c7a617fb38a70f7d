/*
 * Lists children grouped under letter headers, with a SideBar letter index that scrolls to the
 * first child under the touched letter and briefly shows that letter in an overlay. onCreate
 * builds the list and hands it to ListAdapter. The adapter's constructor works out which positions
 * start a letter group and stores them in the shared alphaIndexer and sections fields.
 * LetterListViewListener reads those fields when the index is touched, and a Handler posts
 * OverlayThread to hide the overlay after a delay.
 */
package com.renbevan.onebaby.activity.tests;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.bean.babayModel;
import com.renbevan.onebaby.views.SideBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Description:</p  >:预约时选择的孩子界面
 */
public class HomeGuidanceSelectBabyListActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.gbcont_back_img)
    ImageView mGbcontBackImg;

    @Bind(R.id.tv_r)
    TextView mTvR;

    @Bind(R.id.city_list)
    ListView mCityList;

    @Bind(R.id.cityLetterListView)
    SideBar mCityLetterListView;

    @Bind(R.id.city_layout)
    RelativeLayout mCityLayout;

    @Bind(R.id.overlay)
    TextView mOverlay;

    private Handler handler;
    private OverlayThread overlayThread;
    private BaseAdapter adapter;
    /**
     * Indexed by list position, not by letter: only positions that start a letter group hold a
     * value, and the rest stay null.
     */
    private String[] sections;// 存放存在的汉语拼音首字母
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置

    private List<babayModel> cityModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_select_baby_list_layout);
        ButterKnife.bind(this);

        // The header logic depends on insertion order: children with the same sort letter must be
        // adjacent, because a header shows only where the letter differs from the previous row.
        cityModel = new ArrayList<>();
        babayModel bm1 = new babayModel();
        bm1.setCityName("夏雨");
        bm1.setNameSort("X");

        cityModel.add(bm1);


        babayModel bm2 = new babayModel();
        bm2.setCityName("陈刚");
        bm2.setNameSort("C");

        babayModel bm3 = new babayModel();
        bm3.setCityName("陈刚");
        bm3.setNameSort("C");

        babayModel bm4 = new babayModel();
        bm4.setCityName("陈刚");
        bm4.setNameSort("C");
        babayModel bm5 = new babayModel();
        bm5.setCityName("陈刚");
        bm5.setNameSort("C");
        cityModel.add(bm5);


        babayModel bm6 = new babayModel();
        bm6.setCityName("涨价了");
        bm6.setNameSort("Z");

        cityModel.add(bm6);

        babayModel bm7 = new babayModel();
        bm7.setCityName("我爱你");
        bm7.setNameSort("W");
        cityModel.add(bm7);
        babayModel bm8 = new babayModel();
        bm8.setCityName("我续保");
        bm8.setNameSort("W");
        cityModel.add(bm8);

        babayModel bm9 = new babayModel();
        bm9.setCityName("绿的");
        bm9.setNameSort("L");
        cityModel.add(bm9);

        babayModel bm10 = new babayModel();
        bm10.setCityName("律法我");
        bm10.setNameSort("L");
        cityModel.add(bm10);

        babayModel bm11 = new babayModel();
        bm11.setCityName("拉伸法");
        bm11.setNameSort("L");
        cityModel.add(bm11);


        babayModel bm12 = new babayModel();
        bm12.setCityName("略微请");
        bm12.setNameSort("L");

        cityModel.add(bm12);


        // The ListAdapter constructor, reached through setAdapter below, replaces this map, so the
        // listener always reads the adapter's map.
        alphaIndexer = new HashMap<String, Integer>();
        // Created in onCreate on the main thread, so OverlayThread posted to it runs on the UI
        // thread and may touch mOverlay.
        handler = new Handler();
        overlayThread = new OverlayThread();
        mCityLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        mGbcontBackImg.setOnClickListener(this);
        setAdapter(cityModel);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.gbcont_back_img:
                finish();
                break;
        }
    }

    /**
     * 设置adapter
     *
     * @param list
     */
    private void setAdapter(List<babayModel> list) {
        if (list != null){
            adapter = new ListAdapter(this, list);
            mCityList.setAdapter(adapter);
        }

    }

    private class ListAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private List<babayModel> list;

        public ListAdapter(Context context, List<babayModel> list) {
            this.inflater = LayoutInflater.from(context);
            this.list = list;
            // With the list built in onCreate (sort letters X, C, Z, W, W, L, L, L, L), this loop
            // gives alphaIndexer X to 0, C to 1, Z to 2, W to 3 and L to 5, and sections is
            // non-null only at 0, 1, 2, 3 and 5. If a letter came back in a later, separate run,
            // put would overwrite its index with the later start.
            alphaIndexer = new HashMap<String, Integer>();
            sections = new String[list.size()];

            for (int i = 0; i < list.size(); i++) {
                // 当前汉语拼音首字母
                String currentStr = list.get(i).getNameSort();
                // 上一个汉语拼音首字母，如果不存在为“ ”
                String previewStr = (i - 1) >= 0 ? list.get(i - 1).getNameSort() : " ";
                // The first row is compared against " ", so it starts a group unless its own sort
                // letter is a single space.
                if (!previewStr.equals(currentStr)) {
                    String name = list.get(i).getNameSort();
                    alphaIndexer.put(name, i);
                    sections[i] = name;
                }
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled: a row is inflated only when none is offered for reuse, and its
            // two TextViews are cached in a ViewHolder tag so later binds skip findViewById.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.baby_item, null);
                holder = new ViewHolder();
                holder.alpha = (TextView) convertView.findViewById(R.id.alpha);
                holder.name = (TextView) convertView.findViewById(R.id.name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.name.setText(list.get(position).getCityName());
            String currentStr = list.get(position).getNameSort();
            String previewStr = (position - 1) >= 0 ? list.get(position - 1)
                    .getNameSort() : " ";
            // Uses the same previous-letter test as the constructor, so the visible headers match
            // the positions stored in alphaIndexer. The else branch must hide alpha because a
            // recycled row may still show an old header.
            if (!previewStr.equals(currentStr)) {
                holder.alpha.setVisibility(View.VISIBLE);
                holder.alpha.setText(currentStr);
            } else {
                holder.alpha.setVisibility(View.GONE);
            }
            return convertView;
        }

        private class ViewHolder {
            // 姓名
            TextView name;
            // 索引栏
            TextView alpha;
        }

    }

    /**
     * Despite its name, it starts no thread; it is a Runnable that handler runs on the main thread
     * to hide the overlay.
     */
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            mOverlay.setVisibility(View.GONE);
        }

    }

    private class LetterListViewListener implements SideBar.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // A letter with no children gets null here and is ignored, so the list does not move.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                mCityList.setSelection(position);
                // sections[position] is non-null here, because position always comes from
                // alphaIndexer and is therefore a group start.
                mOverlay.setText(sections[position]);
                mOverlay.setVisibility(View.VISIBLE);
                // Removing the pending hide before reposting it keeps the overlay up while letters
                // are touched in quick succession, until the delay has passed after the last
                // touch.
                handler.removeCallbacks(overlayThread);
                // 延迟1.5秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 1500);
            }
        }
    }
}
