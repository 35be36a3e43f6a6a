/*
 * Forwards each observed CategoryData into DataHelper.categoryList, replacing the value that
 * holder had before.
 */
package com.ralrovo.phoneswitch.util

import androidx.lifecycle.Observer

import com.example.transferdatamodel.models.CategoryData

class CategoryListObserver : Observer<CategoryData> {
    override fun onChanged(t: CategoryData) {
        DataHelper.categoryList.value = t
    }
}
