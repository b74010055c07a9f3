package com.zallato.snt.uic.api;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.uic.DTO.LabelTargetCountDTO;
import com.zallato.snt.uic.DTO.LabelTargetDTO;
import com.zallato.snt.uic.query.LabelTargetCountQuery;
import com.zallato.snt.uic.query.LabelTargetQuery;

import java.util.List;

/**
 * Both methods share one doc comment; countList returns a single count DTO, pageList the label
 * records.
 */
public interface LabelTargetReadApiService {

    /***
     * 根据业务ID/类型 获取一堆标签
     * @param query 查询条件
     * @return 标签
     */
    SntResult<LabelTargetCountDTO> countList(LabelTargetCountQuery query);


    /***
     * 根据业务ID/类型 获取一堆标签
     * @param query 查询条件
     * @return 标签
     */
    SntResult<List<LabelTargetDTO>> pageList(LabelTargetQuery query);

}
