/*
 * Extends BaseQuery with no members, so all its behaviour comes from BaseQuery.
 */
package com.zallato.snt.uic.query;

import com.zallato.snt.base.common.query.BaseQuery;

public class RelLevelCouponQuery extends BaseQuery{
}
