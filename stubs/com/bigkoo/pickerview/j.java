// Stand-in for bigkoo pickerview's time-select listener as the app names it (com.bigkoo.pickerview.j):
// i calls a(date) with the chosen day.
package com.bigkoo.pickerview;

import java.util.Date;

public interface j {
	void a(Date date);
}
