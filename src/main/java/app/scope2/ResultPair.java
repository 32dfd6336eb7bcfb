/*
 * Holds a list of items with a flag marking whether that list is complete; both fields are final.
 */
package app.scope2;

import java.util.List;

public final class ResultPair {
   public final List items;
   public final boolean complete;

   public ResultPair(List items, boolean complete) {
      this.items = items;
      this.complete = complete;
   }
}
