/*
 * Lets the user pick a place from five nested levels stored as WsjBean rows in a local FinalDb
 * table: state, city and county on the first three wheels, then street, then village. Each level
 * opens from its own top row. A level's wheel list comes from a query for rows whose parent code
 * matches the row behind the parent's selected name, keeping one name and its first row for each
 * distinct value. OK writes the confirmed choice into tvTv1, tvTv2 or tvTv3 and snapshots that
 * level's lists. A level opens only once the text of the level above is filled. Confirming a
 * village stores its nhfpccode, which the tv_title_bc button returns as the activity result.
 */
package com.renbevan.onebaby.citywheel.cascade.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ellavel.libary.util.Util;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.activity.base.BaseActivity;
import com.renbevan.onebaby.activity.tests.HomeActivity;
import com.renbevan.onebaby.bean.WsjBean;
import com.renbevan.onebaby.http.HttpDate;
import com.renbevan.onebaby.views.ToastCommom;
import com.renbevan.onebaby.wheelview.LoopView;
import com.renbevan.onebaby.wheelview.OnItemSelectedListener;

import java.util.ArrayList;

import net.tsz.afinal.FinalDb;

/**
 * 城市选择器
 *
 */
public class CityWheel extends BaseActivity implements View.OnClickListener {

	/**
	 * Opened in initViews; every list below is filled by queries on it, so setCont and the
	 * get*cont methods must not run before initViews.
	 */
	private FinalDb myDb;
	/**
	 * Display names for the five wheels, state down to village; a reload assigns a fresh list
	 * rather than clearing the old one.
	 */
	private ArrayList<String> list1;
	private ArrayList<String> list2;
	private ArrayList<String> list3;
	private ArrayList<String> list4;
	private ArrayList<String> list5;

	/**
	 * Parallel to list1..list5: entry i is the first row whose name became entry i of the name
	 * list. A wheel index therefore maps straight to the row whose code drives the next query.
	 * Only the "" placeholders that setCont adds to list2 and list3 have no row.
	 */
	private ArrayList<WsjBean> listData1;
	private ArrayList<WsjBean> listData2;
	private ArrayList<WsjBean> listData3;
	private ArrayList<WsjBean> listData4;
	private ArrayList<WsjBean> listData5;

	/**
	 * Scratch holder for the latest query result, overwritten by each load.
	 */
	private ArrayList<WsjBean> datas;

	/**
	 * Index currently shown on each wheel, set by its listener and reset to 0 whenever its list is
	 * rebuilt; OK reads these to pick the names it confirms.
	 */
	private int chosePosition1 = 0;
	private int chosePosition2 = 0;
	private int chosePosition3 = 0;
	private int chosePosition4 = 0;
	private int chosePosition5 = 0;

	public ToastCommom toast = ToastCommom.createToastConfig();

	@Bind(R.id.gbcont_back_img)
	ImageView gbcontBackImg;

	@Bind(R.id.ll_top1layout)
	LinearLayout llTop1layout;
	@Bind(R.id.ll_top2layout)
	LinearLayout llTop2layout;
	@Bind(R.id.ll_top3layout)
	LinearLayout llTop3layout;

	@Bind(R.id.tv_city_cancle)
	TextView tvCityCancle;
	@Bind(R.id.tv_city_title)
	TextView tvCityTitle;
	@Bind(R.id.tv_city_ok)
	TextView tvCityOk;

	/**
	 * lvNum1..lvNum3 show state, city and county; lvNum4 shows streets and lvNum5 villages.
	 */
	@Bind(R.id.lv_num1)
	LoopView lvNum1;
	@Bind(R.id.lv_num2)
	LoopView lvNum2;
	@Bind(R.id.lv_num3)
	LoopView lvNum3;

	@Bind(R.id.ll_citylayout)
	LinearLayout llCitylayout;

	@Bind(R.id.tv_title_bc)
	TextView tvTitleBc;

	@Bind(R.id.tv_tv1)
	TextView tvTv1;
	@Bind(R.id.tv_tv2)
	TextView tvTv2;
	@Bind(R.id.tv_tv3)
	TextView tvTv3;


	/**
	 * Per-panel containers; each top-row branch of onClick shows one of them and hides the other
	 * two.
	 */
	@Bind(R.id.lin_fistlevel)
	LinearLayout linFistlevel;
	@Bind(R.id.lv_num4)
	LoopView lvNum4;
	@Bind(R.id.lin_secondlevel)
	LinearLayout linSecondlevel;
	@Bind(R.id.lv_num5)
	LoopView lvNum5;
	@Bind(R.id.lin_thirdlevel)
	LinearLayout linThirdlevel;

	/**
	 * Which panel is open: "1" for state/city/county, "2" for street, "3" for village; the OK
	 * handler branches on it.
	 */
	private String choaseState = "1";

	/**
	 * Code of the last confirmed village; it is reset to "" whenever a county or street is
	 * confirmed, so a code from an earlier path is not returned.
	 */
	private String chosenhfCode="";

	/**
	 * County lists and position as they were when the county was last confirmed.
	 */
	private ArrayList<String> chosenList3;
	private ArrayList<WsjBean> chosenData3;
	private int chosenPosition3 = 0;

	/**
	 * Street lists and position as they were when the street was last confirmed.
	 */
	private ArrayList<String> chosenList4;
	private ArrayList<WsjBean> chosenData4;
	private int chosenPosition4 = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_wheel);
		// Must run before initViews, which dereferences the bound views.
		ButterKnife.bind(this);
		initViews();
	}


	@Override
	protected void initViews() {
		gbcontBackImg.setOnClickListener(this);

		llTop1layout.setOnClickListener(this);
		llTop2layout.setOnClickListener(this);
		llTop3layout.setOnClickListener(this);

		tvCityCancle.setOnClickListener(this);
		tvTitleBc.setOnClickListener(this);
		tvCityOk.setOnClickListener(this);

		// The picker panel stays hidden until one of the top rows is tapped.
		llCitylayout.setVisibility(View.GONE);

		myDb = FinalDb.create(this, HttpDate.DBNAME, true);
	}


	/**
	 * Reloads the first three levels from the whole table, starting at the first state and its
	 * first city, with every wheel at index 0. Example: rows (A,X,P), (A,X,Q), (A,Y,R) as state,
	 * city, county give list1 [A], list2 [X, Y], list3 [P, Q].
	 */
	private void setCont() {
		list1 = new ArrayList<>();
		listData1 = new ArrayList<>();
		datas = (ArrayList<WsjBean>) myDb.findAll(WsjBean.class);
		if (datas != null && datas.size() > 0) {
			for (WsjBean bean : datas) {
				// Keeps the first row for each state name; list1 and listData1 grow together, so
				// their indexes stay aligned.
				if (!list1.contains(bean.getStatename())) {
					list1.add(bean.getStatename());
					Log.e("--city-1", "->" + bean.getStatename().toString());
					listData1.add(bean);
				}
			}
			getScont(0);
			getQcont(0);
			chosePosition1 = 0;
			setFisrt();

			chosePosition2 = 0;
			// An empty level gets a single "" entry so its wheel has something to show; that entry
			// has no matching row in listData2 or listData3.
			if (list2.size() <= 0) {
				list2.add("");
			}
			setSecond();

			chosePosition3 = 0;
			if (list3.size() <= 0) {
				list3.add("");
			}
			setThird();
		} else {
			// With an empty table only the message is shown, and the wheels keep what they had.
			toast.ToastShow(CityWheel.this, null, "无卫计委数据");
		}
	}

	private void setFisrt() {
		lvNum1.setNotLoop();
		lvNum1.setViewPadding(10, 0, 10, 0);
		lvNum1.setItems(list1);
		lvNum1.setInitPosition(0);
		lvNum1.setTextSize(12);
		// A new state reloads its cities and the counties of its first city, resetting both
		// positions to 0. getScont must run before setSecond and getQcont so that both see the new
		// lists.
		lvNum1.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e("debug1", "Item " + index);
				getScont(index);
				chosePosition1 = index;
				chosePosition2 = 0;
				setSecond();
				getQcont(0);
				chosePosition3 = 0;
				setThird();
			}
		});

	}


	private void setSecond() {
		lvNum2.setNotLoop();
		lvNum2.setViewPadding(10, 0, 10, 0);
		lvNum2.setItems(list2);
		lvNum2.setInitPosition(0);
		lvNum2.setTextSize(12);
		lvNum2.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e("debug2", "Item " + index);
				chosePosition2 = index;
				// A new city reloads only the counties; the state wheel and its position are left
				// as they are.
				getQcont(index);
				chosePosition3 = 0;
				setThird();
			}
		});

	}

	private void setThird() {
		lvNum3.setNotLoop();
		lvNum3.setViewPadding(10, 0, 10, 0);
		lvNum3.setItems(list3);
		lvNum3.setInitPosition(0);
		lvNum3.setTextSize(12);
		lvNum3.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e("debug3", "Item " + index);
				// Loads streets for the highlighted county, but opening the street panel reloads
				// them from the confirmed county snapshot, so the street wheel does not depend on
				// this call.
				getJcont(index);
				chosePosition3 = index;
			}
		});
	}



	/**
	 * The street and village wheels only record their position, because no deeper level hangs off
	 * them on this screen.
	 */
	private void setFourth() {
		lvNum4.setNotLoop();
		lvNum4.setViewPadding(10, 0, 10, 0);
		lvNum4.setItems(list4);
		lvNum4.setInitPosition(0);
		lvNum4.setTextSize(12);
		lvNum4.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e("debug4", "Item " + index);
				chosePosition4 = index;
			}
		});
	}


	private void setFive() {
		lvNum5.setNotLoop();
		lvNum5.setViewPadding(10, 0, 10, 0);
		lvNum5.setItems(list5);
		lvNum5.setInitPosition(0);
		lvNum5.setTextSize(12);
		lvNum5.setListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(int index) {
				Log.e("debug5", "Item " + index);
				chosePosition5 = index;
			}
		});
	}


	/**
	 * Builds list2 and listData2 from rows sharing the state code of listData1[index], one entry
	 * per distinct non-null city name. index must be valid in listData1; when list1 is empty both
	 * lists stay empty.
	 */
	private void getScont(int index) {
		list2 = new ArrayList<>();
		listData2 = new ArrayList<>();
		if (list1 != null && list1.size() > 0) {
			String statecode = listData1.get(index).getStatecode();
			datas = (ArrayList<WsjBean>) myDb.findAllByWhere(WsjBean.class, " statecode=\"" + statecode + "\"");
			for (WsjBean bean : datas) {
				if (!list2.contains(bean.getCityname()) && bean.getCityname() != null) {
					list2.add(bean.getCityname());
					Log.e("--city-2", "->" + bean.getCityname());
					listData2.add(bean);
				}
			}
			Log.e("--city-22", "->" + list2.size());


		}
	}

	/**
	 * Counties of the city at listData2[index], built the same way; the query is skipped when
	 * listData2 is empty, as it is when list2 holds only the "" placeholder.
	 */
	private void getQcont(int index) {
		list3 = new ArrayList<>();
		listData3 = new ArrayList<>();
		if (list2 != null && list2.size() > 0 && listData2 != null && listData2.size() > 0) {
			String citycode = listData2.get(index).getCitycode();
			datas = (ArrayList<WsjBean>) myDb.findAllByWhere(WsjBean.class, " citycode=\"" + citycode + "\"");
			for (WsjBean bean : datas) {
				if (!list3.contains(bean.getCountyname()) && bean.getCountyname() != null) {
					list3.add(bean.getCountyname());
					Log.e("--city-3", "->" + bean.getCountyname().toString());
					listData3.add(bean);
				}
			}
			Log.e("--city-33", "->" + list3.size());
		}
	}

	/**
	 * Streets of the county at listData3[index]; the street panel calls it with the restored
	 * county snapshot, so index is the confirmed county position.
	 */
	private void getJcont(int index) {
		list4 = new ArrayList<>();
		listData4 = new ArrayList<>();

		if (list3 != null && list3.size() > 0 && listData3 != null && listData3.size() > 0) {
			String countycode = listData3.get(index).getCountycode();
			datas = (ArrayList<WsjBean>) myDb.findAllByWhere(WsjBean.class, " countycode=\"" + countycode + "\"");
			for (WsjBean bean : datas) {
				Log.e("--city-&&&", "->" + bean.toString());
				if (!list4.contains(bean.getStreetname()) && bean.getStreetname() != null) {
					list4.add(bean.getStreetname());
					listData4.add(bean);
				}
			}
			Log.e("--city-4", "->" + countycode + "  " + list4.size());
		}
	}


	/**
	 * Villages of the street at listData4[index], built the same way from the street snapshot.
	 */
	private void getSQcont(int index) {
		list5 = new ArrayList<>();
		listData5=new ArrayList<>();
		if (list4 != null && list4.size() > 0 && listData4 != null && listData4.size() > 0) {
			String streetcode = listData4.get(index).getStreetcode();
			datas = (ArrayList<WsjBean>) myDb.findAllByWhere(WsjBean.class, " streetcode=\"" + streetcode + "\"");
			for (WsjBean bean : datas) {
				Log.e("--city-&&&", "->" + bean.toString());
				if (!list5.contains(bean.getVillagename()) && bean.getVillagename() != null) {
					list5.add(bean.getVillagename());
					listData5.add(bean);
				}
			}
			Log.e("--city-5", "->" + streetcode + "  " + list5.size());
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.gbcont_back_img:
				finish();
				Util.activity_Out(CityWheel.this);
				break;

			// Opening the first panel always reloads from the database, so earlier positions on it
			// are lost and the wheels restart at the first state.
			case R.id.ll_top1layout:
				tvCityTitle.setText("省市区");
				choaseState = "1";
				setCont();

				llCitylayout.setVisibility(View.VISIBLE);
				linFistlevel.setVisibility(View.VISIBLE);
				linSecondlevel.setVisibility(View.GONE);
				linThirdlevel.setVisibility(View.GONE);
				break;

			case R.id.ll_top2layout:
				if (TextUtils.isEmpty(tvTv1.getText().toString().trim())) {
					toast.ToastShow(CityWheel.this, null, "请选择区");
					break;
				}
				tvCityTitle.setText("街道");
				choaseState = "2";
				// Restores the county lists and position saved by the last level-1 OK. Moving the
				// first-panel wheels and then cancelling may have rebuilt list3 since then.
				list3 = chosenList3;
				listData3 = chosenData3;
				chosePosition3 = chosenPosition3;
				getJcont(chosePosition3);
				chosePosition4 = 0;
				setFourth();

				llCitylayout.setVisibility(View.VISIBLE);
				linFistlevel.setVisibility(View.GONE);
				linSecondlevel.setVisibility(View.VISIBLE);
				linThirdlevel.setVisibility(View.GONE);
				break;
			case R.id.ll_top3layout:
				if (TextUtils.isEmpty(tvTv2.getText().toString().trim())) {
					toast.ToastShow(CityWheel.this, null, "请选择街道");
					break;
				}
				tvCityTitle.setText("社区");
				choaseState = "3";
				// Same restore one level down, so the villages follow the confirmed street.
				list4 = chosenList4;
				listData4 = chosenData4;
				chosePosition4 = chosenPosition4;
				getSQcont(chosePosition4);
				chosePosition5 = 0;
				setFive();

				llCitylayout.setVisibility(View.VISIBLE);
				linFistlevel.setVisibility(View.GONE);
				linSecondlevel.setVisibility(View.GONE);
				linThirdlevel.setVisibility(View.VISIBLE);
				break;

			// Returns RESULT_OK either way. The "data" extra and the HomeActivity field are set
			// only while a village list is loaded, and they carry chosenhfCode, which is "" until
			// a village is confirmed.
			case R.id.tv_title_bc:
				Intent intent = new Intent();
				if (listData5!=null && listData5.size() > 0 && listData5.get(chosePosition5) != null) {
					// 通过静态成员变量将数据传值给HomeActivity
					HomeActivity.commissionCode=chosenhfCode;
					intent.putExtra("data", chosenhfCode);
				}
				setResult(RESULT_OK, intent);
				finish();
				Util.activity_Out(CityWheel.this);
				break;

			// Cancel only hides the panel; the texts and snapshots keep their confirmed values.
			case R.id.tv_city_cancle:
				llCitylayout.setVisibility(View.GONE);
				break;

			case R.id.tv_city_ok:
				if ("1".equals(choaseState)) {
					if (list1 != null && list1.size() > 0) {
						if (list2 != null && list2.size() > 0) {
							if (list3 != null && list3.size() > 0) {
								// The county line is the state, city and county names joined with
								// no separator; the lower texts are cleared because they belonged
								// to the previous county.
								tvTv1.setText(list1.get(chosePosition1) + list2.get(chosePosition2) + list3.get(chosePosition3));
								tvTv2.setText("");
								tvTv3.setText("");
								// The snapshot holds the list by reference, which is enough
								// because later reloads assign new lists to list3 instead of
								// changing this one.
								chosenList3 = list3;
								chosenData3 = listData3;
								chosenPosition3 = chosePosition3;
								// With the code cleared and listData5 null, tv_title_bc sends no
								// code until the village panel is loaded again.
								chosenhfCode = "";
								listData5 = null;
							}else {
								// An empty level clears the county text, hides the panel and
								// leaves the previous snapshot unchanged.
								tvTv1.setText("");
								llCitylayout.setVisibility(View.GONE);
								break;
							}
						} else {
							tvTv1.setText("");
							llCitylayout.setVisibility(View.GONE);
							break;
						}
					} else {
						tvTv1.setText("");
						llCitylayout.setVisibility(View.GONE);
						break;
					}
				} else if ("2".equals(choaseState)) {
					if (list4 != null && list4.size() > 0) {
						tvTv2.setText(list4.get(chosePosition4));
						tvTv3.setText("");
						chosenList4 = list4;
						chosenData4 = listData4;
						chosenPosition4 = chosePosition4;
						chosenhfCode = "";
						listData5 = null;
					} else {
						// With no streets only tvTv2 is cleared; the street snapshot and
						// chosenhfCode keep their previous values.
						tvTv2.setText("");
					}
				} else {
					if (list5!=null && list5.size() > 0 &&listData5!=null && listData5.size() > 0) {
						tvTv3.setText(list5.get(chosePosition5));
						// list5 and listData5 grow together, so the same index gives the row of
						// the village name on screen.
						chosenhfCode=listData5.get(chosePosition5).getNhfpccode();
					}else {
						tvTv3.setText("");
					}
				}

				// Every branch that reaches here hides the panel; the empty cases of level 1 hide
				// it themselves and break before this line.
				llCitylayout.setVisibility(View.GONE);
				break;
		}
	}

}
