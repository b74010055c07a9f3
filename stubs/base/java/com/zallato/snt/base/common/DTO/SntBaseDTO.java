/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.common.DTO;

import java.io.Serializable;

public class SntBaseDTO implements Serializable {
    private static final long serialVersionUID = 1L;
}
