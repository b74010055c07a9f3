/*
 * Checks that startup registers every resource point with the UIC write service once per biz type,
 * and that one failing write does not stop the rest. The first test polls the read service,
 * because registration runs on its own thread after start. The second test drives the register
 * directly with a fake write service.
 */
package com.zallato.snt.uic.config.init;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zallato.snt.base.common.SntResult;
import com.zallato.snt.example.ExampleServiceTest;
import com.zallato.snt.stub.uic.UicServiceStub;
import com.zallato.snt.uic.DTO.ResourceDTO;
import com.zallato.snt.uic.api.ResourceWriteApiService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.springframework.test.util.ReflectionTestUtils;

class ResourcePointRegisterTest extends ExampleServiceTest {

    private final UicServiceStub.ResourceRead uic = new UicServiceStub.ResourceRead();

    private boolean registered(int bizType, String identification) {
        // account 1001 is granted both points in the stand-in's data
        return uic.check(1001L, bizType, identification).getData();
    }

    @Test
    void everyPointIsRegisteredPerBizTypeAfterStart() throws InterruptedException {
        // Generated from the controller and method names, because the profile point sets no
        // identifier.
        String profile = "api_uic_example_exampleController_profile";
        // registration runs on its own thread
        for (int i = 0; i < 100 && !(registered(1, profile) && registered(2, profile) && registered(1, "POS_CASHIER")); i++) {
            Thread.sleep(100);
        }
        assertTrue(registered(1, profile));
        assertTrue(registered(2, profile));
        // Biz type 3 is not in the point's bizType list, so nothing is registered for it.
        assertFalse(registered(3, profile));
        // the identifier stands instead of the generated name, for every biz type (-1)
        assertTrue(registered(9, "POS_CASHIER"));
    }

    @Test
    void aFailedCallDoesNotStopTheOtherPoints() {
        List<String> tried = new ArrayList<>();
        // A fake write service: the first call throws, later calls succeed, and every call records
        // the point name.
        ResourceWriteApiService timesOut = dto -> {
            tried.add(dto.getName());
            if (tried.size() == 1) {
                throw new IllegalStateException("timeout");
            }
            return SntResult.okOfFormat(true, false, null);
        };
        ResourcePointRegister register = new ResourcePointRegister();
        // Set by reflection because Spring normally fills this field.
        ReflectionTestUtils.setField(register, "resourceWriteApiService", timesOut);
        // A HashSet, so the order the two points are tried in is not fixed; the assertion only
        // counts calls.
        Set<ResourceDTO> points = new HashSet<>();
        for (String name : new String[] {"a", "b"}) {
            ResourceDTO dto = new ResourceDTO();
            dto.setName(name);
            points.add(dto);
        }
        register.register(points);
        // Both points were tried, so register caught the exception from the first call and went
        // on.
        assertEquals(2, tried.size());
    }
}
