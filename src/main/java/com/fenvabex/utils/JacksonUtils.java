package com.fenvabex.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * JSON writing and reading through Jackson.
 */
public final class JacksonUtils {

    private static final ObjectMapper sMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private JacksonUtils() {
    }

    /**
     * @return the bean as JSON
     */
    public static String beanAsString(Object bean) {
        try {
            return sMapper.writeValueAsString(bean);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException("bean to json failed.", e);
        }
    }

    /**
     * Reads JSON into the given type; unknown fields are ignored.
     */
    public static <T> T stringAsBean(String json, Type type) throws IOException {
        return sMapper.readValue(json, sMapper.getTypeFactory().constructType(type));
    }
}
