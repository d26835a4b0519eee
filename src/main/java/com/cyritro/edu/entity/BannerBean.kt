/*
 * Mutable banner record whose id, imgUrl, jumpUrl and title may be null.
 */
package com.cyritro.edu.entity

data class BannerBean(var id: String?, var imgUrl:String?, var jumpUrl:String?, var title:String?)
