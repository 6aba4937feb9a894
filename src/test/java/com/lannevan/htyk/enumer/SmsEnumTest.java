package com.lannevan.htyk.enumer;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SmsEnumTest {

    /** Each SMS type maps from its number and back; anything else is 其他. */
    @Test
    public void smsTypes() {
        for (SmsEnum type : SmsEnum.values()) {
            assertEquals(type, SmsEnum.valueOf(type.value()));
        }
        assertEquals(SmsEnum.注册, SmsEnum.valueOf(1));
        assertEquals(SmsEnum.修改密码, SmsEnum.valueOf(5));
        assertEquals(SmsEnum.其他, SmsEnum.valueOf(0));
        assertEquals(SmsEnum.其他, SmsEnum.valueOf(7));
    }
}
