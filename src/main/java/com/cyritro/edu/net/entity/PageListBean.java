/*
 * Holds one page of parsed results: a total count, the item list and a my_question string. Gson
 * accepts "total" for totalCount and "question" for list; the constructor and setter both refuse a
 * null list.
 */
package com.cyritro.edu.net.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PageListBean<D> {

    @SerializedName(value = "totalCount", alternate = {"total"})
    public final int totalCount;

    @SerializedName(value = "list", alternate = {"question"})
    public List<? extends D> list;
    /**
     * Has no SerializedName, so Gson reads it from the JSON key "my_question".
     */
    public String my_question;

    public PageListBean(int totalCount, List<? extends D> list, String my_question) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "list");
            throw null;
        }
        this.totalCount = totalCount;
        this.list = list;
        this.my_question = my_question;
    }

    public final String getMy_question() {
        return this.my_question;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    public final void setList(List<? extends D> list) {
        if (list == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        } else {
            this.list = list;
        }
    }

    public final void setMy_question(String my_question) {
        this.my_question = my_question;
    }

    public final List<D> getList() {
        // Unchecked cast from the wildcard list; callers must not add items through the returned
        // list if it holds a narrower subtype of D.
        return (List<D>) this.list;
    }
}
