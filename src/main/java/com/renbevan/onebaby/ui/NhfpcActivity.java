/*
 * Lets the user pick a place level by level and hands the chosen community back to the caller.
 * Province, city and county come from one grouped query at creation; street and community are
 * queried on demand for the level above. The three lists built by loadCityData go into one picker
 * object, and three listener classes write the picked indexes back into the selection fields, each
 * clearing the levels below it. A street needs a county, a community needs a street, and the OK
 * control needs a community, which is returned as the "village" extra with RESULT_OK.
 */
package com.renbevan.onebaby.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevan.onebaby.OneBabyApplication;
import com.renbevan.onebaby.R;
import com.renbevan.onebaby.db.model.City;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalDb;

/**
 * 卫计委代码选择界面
 */
public class NhfpcActivity extends Activity implements View.OnClickListener {

	TextView provinceText;

	TextView cityText;

	TextView countyText;

	private EditText addressEdit;

	private com.bigkoo.pickerview.a_2<City> optionsPicker;

	private FinalDb db;

	/**
	 * Top level of the nested lists; index i here lines up with cities.get(i) and counties.get(i).
	 */
	ArrayList<City> provinces;

	ArrayList<ArrayList<City>> cities;

	/**
	 * counties.get(i).get(j) holds the county rows under cities.get(i).get(j); CityPickListener
	 * reads the chosen row from here.
	 */
	ArrayList<ArrayList<ArrayList<City>>> counties;

	/**
	 * Last picked indexes, starting at 0; they are passed back as the starting position each time
	 * the city picker is rebuilt.
	 */
	int provinceIndex;

	int cityIndex;

	int countyIndex;

	/**
	 * Chain of choices: selectedCity is a county-level row. Each lower field is reset to null when
	 * a level above changes, so a non-null village always belongs to the current street.
	 */
	City selectedCity;

	City selectedStreet;

	City selectedVillage;
	
	/**
	 * Refilled in place by onClick and never reassigned, so StreetPickListener and
	 * VillagePickListener index into the same list the picker was given.
	 */
	final ArrayList<City> streets = new ArrayList<City>();
	
	final ArrayList<City> villages = new ArrayList<City>();

	private com.bigkoo.pickerview.b_2 cityPickListener = new CityPickListener(this);

	private com.bigkoo.pickerview.b_2 streetPickListener = new StreetPickListener(this);

	private com.bigkoo.pickerview.b_2 villagePickListener = new VillagePickListener(this);

	private void bindViews() {

		provinceText = (TextView) super.findViewById(R.id.id_nhfpc_province_tv);
		cityText = (TextView) super.findViewById(R.id.id_nhfpc_city_tv);
		countyText = (TextView) super.findViewById(R.id.id_nhfpc_county_tv);
		addressEdit = (EditText) super.findViewById(R.id.id_nhfpc_content_edit);

		((TextView) super.findViewById(R.id.id_common_title_text_tv)).setText("卫计委代码");

		super.findViewById(R.id.id_common_back_iv).setOnClickListener(this);
		findViewById(R.id.id_city_tv).setOnClickListener(this);
		findViewById(R.id.id_street_tv).setOnClickListener(this);
		findViewById(R.id.id_village_tv).setOnClickListener(this);
		findViewById(R.id.id_forget_ok_iv).setOnClickListener(this);
	}

	/**
	 * Builds the three nested lists from rows that have state, city and county codes, one row per
	 * county code, in county code order. A new province entry starts whenever the state code
	 * differs from the previous row, and a new city entry starts whenever the city code differs,
	 * so grouping only compares neighbours. Example: rows (state 11, city 01, county a), (11, 01,
	 * b), (11, 02, c) give provinces [11], cities [[01, 02]], counties [[[a, b], [c]]]. An empty
	 * result leaves all three lists empty.
	 */
	private void loadCityData() {
		db = ((OneBabyApplication) getApplication()).getDb();
		// Previous row; null marks the first iteration, which opens the first province.
		City temp = null;
		List<City> list = db
				.findAllBySql(
						City.class,
						"SELECT * FROM city WHERE statecode!='' AND citycode!='' AND countycode!='' GROUP BY countycode ORDER BY countycode ASC");
		provinces = new ArrayList<City>();
		cities = new ArrayList<ArrayList<City>>();
		counties = new ArrayList<ArrayList<ArrayList<City>>>();

		ArrayList<City> csti = null; // 存放当前省份的地级市信息
		ArrayList<ArrayList<City>> coti = null; // 存放当前省份的县市信息
		ArrayList<City> ci = null; // 存放当前省份当前地级市的县市信息

		for (City c : list) {
			if (temp == null) {
				csti = new ArrayList<City>();
				coti = new ArrayList<ArrayList<City>>();
				ci = new ArrayList<City>();

				// Province and city entries are clones of the first row in their group, tagged 1
				// and 2. The row itself is tagged 3 and kept as the county entry below.
				City p = c.clone();
				p.setCurrentStatus(1);
				provinces.add(p);

				cities.add(csti); // 当前地级市
				counties.add(coti); // 针对当前省份

				City ct = c.clone();
				ct.setCurrentStatus(2);
				csti.add(ct);
				coti.add(ci); // 针对当前城市
			} else if (!temp.getStateCode().equals(c.getStateCode())) { // 不在同一个省份
				csti = new ArrayList<City>();
				coti = new ArrayList<ArrayList<City>>();
				ci = new ArrayList<City>();

				City p = c.clone();
				p.setCurrentStatus(1);
				provinces.add(p);

				cities.add(csti); // 当前地级市
				counties.add(coti); // 针对当前省份

				City ct = c.clone();
				ct.setCurrentStatus(2);
				csti.add(ct);

				coti.add(ci); // 针对当前城市
			} else if (!temp.getCityCode().equals(c.getCityCode())) {
				ci = new ArrayList<City>();
				City ct = c.clone();
				ct.setCurrentStatus(2);
				csti.add(ct);

				coti.add(ci); // 针对城市
			}

			// Runs for every row, so each row lands in exactly one county list, the one opened
			// most recently.
			c.setCurrentStatus(3);
			ci.add(c);
			temp = c;
		}
	}

	@Override
	public void onClick(View v) {
		int vid = v.getId();
		switch (vid) {
		case R.id.id_common_back_iv:
			super.onBackPressed();
			break;
		case R.id.id_city_tv:
			// A new picker is built on each tap from the full province, city and county lists and
			// the last picked indexes. The street and village taps reuse this same object, and
			// they get past their checks only after a city pick has set selectedCity.
			optionsPicker = new com.bigkoo.pickerview.a_2<City>(NhfpcActivity.this);
			optionsPicker.a(provinces, cities, counties, true);
			optionsPicker.a(provinceIndex, cityIndex, countyIndex);
			optionsPicker.a(false);
			optionsPicker.a(cityPickListener);
			optionsPicker.d();
			break;

		case R.id.id_forget_ok_iv:
			if (selectedVillage == null) {
				Toast.makeText(this, "请选择社区", Toast.LENGTH_SHORT).show();
				break;
			}
			Intent data = new Intent();
			data.putExtra("village", selectedVillage);
			setResult(Activity.RESULT_OK, data);
			finish();
			break;

		case R.id.id_village_tv:
			if (selectedCity == null) {
				Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
				break;
			}
			if (selectedStreet == null) {
				Toast.makeText(this, "请先选择街道", Toast.LENGTH_SHORT).show();
				break;
			}
			// Cleared before the query, so an empty result leaves the list empty and no picker is
			// shown.
			villages.clear();
			// Only rows under the chosen street that have a villagecode and an nhfpccode are
			// returned, in village code order; the street code is joined into the where clause as
			// text.
			List<City> villages0 = db.findAllByWhere(City.class, "streetcode='"
					+ selectedStreet.getStreetCode()
					+ "' AND villagecode!='' AND nhfpccode!=''", "villagecode ASC");
			if(null == villages0 || villages0.size() == 0){
				Toast.makeText(this, "您所在的地区暂未上线，敬请期待", Toast.LENGTH_SHORT).show();
				break;
			}
			for (City vv : villages0) {
				vv.setCurrentStatus(5);
				villages.add(vv);
			}
			optionsPicker.a(villages);
			optionsPicker.a(false);
			optionsPicker.a(villagePickListener);
			optionsPicker.d();
			break;
		case R.id.id_street_tv:
			if (selectedCity == null) {
				Toast.makeText(this, "请先选择城市", Toast.LENGTH_SHORT).show();
				break;
			}

			streets.clear();
			// One row per street code within the chosen county, in street code order.
			List<City> streets0 = db
					.findAllBySql(
							City.class,
							"SELECT * FROM city WHERE countycode='"
									+ selectedCity.getCountyCode()
									+ "' AND streetcode!='' GROUP BY streetcode ORDER BY streetcode ASC");
			if(null == streets0 || streets0.size() == 0){
				Toast.makeText(this, "您所在的地区暂未上线，敬请期待", Toast.LENGTH_SHORT).show();
				break;
			}
			for (City s : streets0) {
				s.setCurrentStatus(4);
				streets.add(s);
			}
			optionsPicker.a(streets);
			optionsPicker.a(false);
			optionsPicker.a(streetPickListener);
			optionsPicker.d();
			break;

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.activity_validate_form);
		bindViews();

		// Must complete before any city tap, since onClick hands these lists to the picker.
		loadCityData();
	}


	/** 选定省市县: 街道与社区要重新选 */
	static class CityPickListener implements com.bigkoo.pickerview.b_2 {
		private final NhfpcActivity host;

		CityPickListener(NhfpcActivity host) {
			this.host = host;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// The indexes are kept so the next city picker opens at this position. The county row
			// under them becomes selectedCity, and its names fill the three text views.
			host.provinceIndex = options1;
			host.cityIndex = option2;
			host.countyIndex = options3;
			host.selectedCity = host.counties.get(options1).get(option2).get(options3);
			host.provinceText.setText(host.selectedCity.getStateName());
			host.cityText.setText(host.selectedCity.getCityName());
			host.countyText.setText(host.selectedCity.getCountyName());
			// A new county invalidates any street or community picked before, so both are cleared
			// along with their labels.
			host.selectedStreet = null;
			host.selectedVillage = null;
			((TextView) host.findViewById(R.id.id_street_tv)).setText("");
			((TextView) host.findViewById(R.id.id_village_tv)).setText("");
		}
	}

	static class StreetPickListener implements com.bigkoo.pickerview.b_2 {
		private final NhfpcActivity host;

		StreetPickListener(NhfpcActivity host) {
			this.host = host;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// options1 indexes into streets as filled by the last street tap; any community picked
			// earlier is dropped.
			host.selectedStreet = host.streets.get(options1);
			host.selectedVillage = null;
			((TextView) host.findViewById(R.id.id_street_tv)).setText(host.selectedStreet.getStreetName());
			((TextView) host.findViewById(R.id.id_village_tv)).setText("");
		}
	}

	static class VillagePickListener implements com.bigkoo.pickerview.b_2 {
		private final NhfpcActivity host;

		VillagePickListener(NhfpcActivity host) {
			this.host = host;
		}

		@Override
		public void a(int options1, int option2, int options3) {
			// options1 indexes into villages; this row is what the OK control returns.
			host.selectedVillage = host.villages.get(options1);
			((TextView) host.findViewById(R.id.id_village_tv)).setText(host.selectedVillage.getVillageName());
		}
	}
}
