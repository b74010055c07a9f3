/*
 * Empty transfer object; all its fields come from SntBaseDTO.
 */
package com.zallato.snt.uic.DTO;

import com.zallato.snt.base.common.DTO.SntBaseDTO;

public class BizDTO extends SntBaseDTO{
}
