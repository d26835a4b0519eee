/*
 * Data-binding mapper with no layouts registered: tagRequiredIds and layoutIds start empty, so
 * every lookup here ends in null or 0. Binding requests are checked against tagRequiredIds, and
 * collectDependencies hands the base-adapters mapper to the data-binding runtime alongside this
 * one.
 */
package com.cyritro.edu;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public static class LayoutIdMap {
        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    public static class BrIdMap {

        public static final SparseArray<String> brIdNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            brIdNames = sparseArray;
            // Only id 0 has a name, "_all"; any other id gives null from convertBrIdToString.
            sparseArray.put(0, "_all");
        }
    }

    @Override
    public String convertBrIdToString(int i) {
        return BrIdMap.brIdNames.get(i);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int i) {
        // SparseIntArray.get returns 0 for an unknown id, so with the empty map this returns null;
        // the exception is raised only for an id mapped to a positive value whose view has no tag.
        if (tagRequiredIds.get(i) <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] viewArr, int i) {
        // Same rule for a multi-view layout, checking only the first view's tag; a null or empty
        // array gives null before the map is read.
        if (viewArr == null || viewArr.length == 0 || tagRequiredIds.get(i) <= 0 || viewArr[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String str) {
        if (str == null) {
            return 0;
        }
        // A null name and a name not in the map both give 0.
        Integer num = LayoutIdMap.layoutIds.get(str);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }
}
