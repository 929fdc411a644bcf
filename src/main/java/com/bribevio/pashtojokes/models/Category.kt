/*
 * Holds one category's id, name, joke count and image drawable name.
 */
package com.bribevio.pashtojokes.models

class Category(var id:Int?,
               var name:String?,
               var totalJokes:Int?,
               var image:String?) {
}
