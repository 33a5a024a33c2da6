/*
 * Public-field holder of four description strings and a list of product entries, read and written
 * directly without accessors.
 */
package com.evvavio.app.ui.entities;

import java.util.List;

public class HomeUnloginProduct {

    public String peopleDesc;
    public String amtDesc;
    public String year;
    public String day;
    public List<YinDingBaoListDao> ydbProductList;
}
