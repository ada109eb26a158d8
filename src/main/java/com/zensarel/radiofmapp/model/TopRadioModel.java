/*
 * Pairs the two home sections built by RadioApi.getTopRadios, editor choices and new releases.
 * Each section is a ResultModel whose status is its kind and whose message is its title, and the
 * pair itself travels as the single item of another ResultModel.
 */
package com.zensarel.radiofmapp.model;

import com.zensarel.radiofmapp.ypylibs.model.ResultModel;

public class TopRadioModel {
    private final ResultModel<RadioModel> listEditorChoices;
    private final ResultModel<RadioModel> listNewReleases;

    public TopRadioModel(ResultModel<RadioModel> listEditorChoices, ResultModel<RadioModel> listNewReleases) {
        this.listEditorChoices = listEditorChoices;
        this.listNewReleases = listNewReleases;
    }

    public ResultModel<RadioModel> getListEditorChoices() {
        return listEditorChoices;
    }

    public ResultModel<RadioModel> getListNewReleases() {
        return listNewReleases;
    }
}
