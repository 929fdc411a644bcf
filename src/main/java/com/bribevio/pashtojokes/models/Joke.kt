/*
 * Joke record: the two-argument constructor leaves description, category and favorite null, and
 * the five-argument one fills every field.
 */
package com.bribevio.pashtojokes.models

class Joke(var id:Int?, var title:String?) {
    var description:String?=null
    var category:Int?=null
    var favorite:Int?=null

    constructor(id:Int?, title: String?, category: Int?, description:String?, favorite:Int?):this(id,title){
        this.description = description
        this.category = category
        this.favorite = favorite
    }
}
