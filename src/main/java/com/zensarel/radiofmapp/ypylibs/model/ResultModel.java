/*
 * Carries one API result: a status, an optional message and a list of models. Failures from
 * RadioApi carry status -1, a message and a null list.
 */
package com.zensarel.radiofmapp.ypylibs.model;

import java.util.ArrayList;

// A negative status is a failure; otherwise it tells which list this is.
public class ResultModel<T> {
    private final int status;
    private final String msg;
    private final ArrayList<T> listModels;

    public ResultModel(int status, String msg, ArrayList<T> listModels) {
        this.status = status;
        this.msg = msg;
        this.listModels = listModels;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<T> getListModels() {
        return listModels;
    }

    /**
     * Null when the list is null or empty, otherwise the first element.
     */
    public T firstModel() {
        return listModels != null && !listModels.isEmpty() ? listModels.get(0) : null;
    }

    public boolean isResultOk() {
        // Zero counts as success. Countries and genres always use status 0.
        return status >= 0;
    }
}
