/*
 * Adds no members to BaseQuery; it only gives that query its own type.
 */
package com.zallato.snt.uic.query;

import com.zallato.snt.base.common.query.BaseQuery;

public class WxPublicInfoQuery extends BaseQuery{
}
