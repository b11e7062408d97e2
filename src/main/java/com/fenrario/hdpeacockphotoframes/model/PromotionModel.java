/*
 * Middle level of the cross-promotion JSON, holding its appsList array.
 */
package com.fenrario.hdpeacockphotoframes.model;

import java.util.List;

public class PromotionModel {
    private List<AppsListModel> appsList;

    public List<AppsListModel> getAppsList() {
        return appsList;
    }
}
