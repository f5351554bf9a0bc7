/*
 * A backend reply read only for its code and message.
 */
package com.zallarix.app.utils;

import com.zallarix.app.entity.BaseBean;

public class ResultData1 extends BaseBean {
}
