/*
 * One question from AuthApi.getTiKuAll: a title, its list of options and a chooseAnswer slot.
 * getWorth later takes the chosen ids joined with "#"; for example, ids "2" and "5" become "2#5".
 * The class is Serializable so a question list can go through Java serialization.
 */
package com.wh.yuqian.turtlecredit.model;

import java.io.Serializable;
import java.util.List;

public class TiKuModel implements Serializable {

    /**
     * A fixed serialVersionUID keeps data written earlier readable after compatible edits to the
     * class, instead of failing with InvalidClassException.
     */
    private static final long serialVersionUID = 7459671235719589202L;
    private String titleName;
    private List<OptionListEntity> optionList;
    private String chooseAnswer;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public List<OptionListEntity> getOptionList() {
        return optionList;
    }

    public void setOptionList(List<OptionListEntity> optionList) {
        this.optionList = optionList;
    }

    public String getChooseAnswer() {
        return chooseAnswer;
    }

    public void setChooseAnswer(String chooseAnswer) {
        this.chooseAnswer = chooseAnswer;
    }

    /**
     * Must be Serializable on its own, because serializing a TiKuModel also writes every option in
     * optionList.
     */
    public static class OptionListEntity implements Serializable {

        private static final long serialVersionUID = -6624625754411290495L;
        private String id;
        private String option;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOption() {
            return option;
        }

        public void setOption(String option) {
            this.option = option;
        }
    }
}
