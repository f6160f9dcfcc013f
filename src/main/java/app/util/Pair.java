/*
 * Holds two values as an immutable pair that equals another pair when both parts are equal, nulls
 * included.
 */
package app.util;

import java.util.Objects;

public class Pair<F, S>
{
	   public final F first;
	   public final S second;

	   public Pair(F f, S s) {
	      first = f;
	      second = s;
	   }

	   @Override
	   public boolean equals(Object o) {
	      if (!(o instanceof Pair))
	         return false;
	      Pair p = (Pair) o;
	      return Objects.equals(p.first, first) && Objects.equals(p.second, second);
	   }

	   @Override
	   public int hashCode() {
	      // Combines the part hashes with XOR, so Pair(a, b) and Pair(b, a) share a hash, and two
	      // null parts give 0.
	      return (first == null ? 0 : first.hashCode())
	            ^ (second == null ? 0 : second.hashCode());
	   }

	   @Override
	   public String toString() {
	      final StringBuilder sb = new StringBuilder("Pair{");
	      sb.append(first);
	      sb.append(" ");
	      sb.append(second);
	      sb.append("}");
	      return sb.toString();
	   }
	}
