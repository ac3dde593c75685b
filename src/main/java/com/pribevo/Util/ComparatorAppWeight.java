/*
 * Sorts AdInfoVo objects by show-ads weight, highest first; equal weights compare as 0.
 */
package com.pribevo.Util;

import java.util.Comparator;

public class ComparatorAppWeight implements Comparator {
				@Override
				public int compare(Object lhs, Object rhs) {
					AdInfoVo a = (AdInfoVo) lhs;
					AdInfoVo b = (AdInfoVo) rhs;
					return a.getShowAdsWeight() > b.getShowAdsWeight() ? -1 : (a.getShowAdsWeight() < b.getShowAdsWeight() ? 1 : 0);
				}
			}
