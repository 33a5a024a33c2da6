package com.evvavio.app.ui.entities;

import java.io.Serializable;

public class RiskAssetResultDao implements Serializable{

    public String grade;// 风评得分  (int)
    /**
     * Only levelCode uses "0" for not answered; riskType starts at "1".
     */
    public String levelCode;//	答题结果（0-没有答题 1-保守型 2-稳健型 3-平衡型 4-成长型 5-进取型）
    public String riskType;//	答题结果（1-保守型;2-稳健型;3-平衡型;4-成长型;5-进取型）
    public RiskAssetResultDao(){}

    public static final String LEVEL_NONE = "0";
    public static final String LEVEL_BAOSHOU = "1";
    public static final String LEVEL_WENJIAN  = "2";
    public static final String LEVEL_PINGHANG = "3";
    public static final String LEVEL_CHENGZHANG = "4";
    public static final String LEVEL_JINQU = "5";

    /**
     *  1:保守型2：稳健型；3：平衡型；4：成长型；5：进取型
     * @param grade
     * @param riskType
     * @param levelCode 0-没有答题 1-保守型 2-稳健型 3-平衡型 4-成长型 5-进取型
     */
    public RiskAssetResultDao(String grade,String riskType,String levelCode){
        // Parameter order is grade, riskType, levelCode, unlike the field order. Swapping the last
        // two still compiles.
        this.grade = grade;
        this.riskType = riskType;
        this.levelCode = levelCode;
    }

}
