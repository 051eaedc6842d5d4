/*
 * Orders monsters by the vertical centre of their bounds, smaller y first; on equal centres the
 * one further right comes first, and monsters equal in both compare as 0.
 */
package com.caldaro.nightmaredefender.z.extensions;

import com.caldaro.nightmaredefender.z.monster.Monster;

import java.util.Comparator;

public class MonsterSorterByY implements Comparator<Monster> {

	@Override
	public int compare(Monster monster1, Monster monster2) {
		int returnValue = 0;
		float y1 = monster1.getY() + monster1.getHeight()/2;
		float y2 = monster2.getY() + monster2.getHeight()/2;
		float x1 = monster1.getX() + monster1.getWidth()/2;
		float x2 = monster2.getX() + monster2.getWidth()/2;
		if (y1 < y2) {
			returnValue = -1;
		}
		else if (y1 > y2) {
			returnValue = 1;
		}
		else if (y1 == y2) {
			// E.g. at equal y, horizontal centres of 100 and 200 put the monster at 200 first.
			if (x1 < x2)
				returnValue = 1;
			else if (x1 > x2)
				returnValue = -1;
			}
		return (returnValue);
	}

}
