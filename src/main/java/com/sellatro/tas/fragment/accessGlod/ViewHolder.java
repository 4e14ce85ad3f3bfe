/*
 * Caches one list row's text views and button so CheckAccessAdapter can fill recycled rows without
 * repeated findViewById lookups.
 */
package com.sellatro.tas.fragment.accessGlod;

import android.widget.Button;
import android.widget.TextView;

class ViewHolder {

     ViewHolder(CheckAccessAdapter outer) {
         this.outer = outer;
     }

     TextView serialText;
     TextView bankText;
     TextView feeText;
     TextView dateText;
     TextView typeText;
     TextView stateText;
     Button actionButton;
     final CheckAccessAdapter outer;
}
