// Stand-in for bigkoo pickerview's options-select listener as the app names it (com.bigkoo.pickerview.b_2):
// a_2 calls a(...) with the chosen row of each column.
package com.bigkoo.pickerview;

public interface b_2 {
	void a(int options1, int option2, int options3);
}
