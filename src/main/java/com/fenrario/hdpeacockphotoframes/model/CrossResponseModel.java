/*
 * Root of the parsed cross-promotion answer; its field names follow the JSON keys.
 */
package com.fenrario.hdpeacockphotoframes.model;

/**
 * The cross-promotion JSON: {"promotion": {"appsList": [{"appname", "packagename", "icon"}]}}.
 */
public class CrossResponseModel {
    private PromotionModel promotion;

    public PromotionModel getPromotion() {
        return promotion;
    }
}
