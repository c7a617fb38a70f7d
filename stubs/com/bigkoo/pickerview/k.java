// Stand-in for bigkoo pickerview's time-picker type as the app names it (com.bigkoo.pickerview.k).
package com.bigkoo.pickerview;

public enum k {
	YEAR_MONTH_DAY
}
