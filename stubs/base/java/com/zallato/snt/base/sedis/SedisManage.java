/*
 * Stand-in for the base library com.zallato.snt.base, which no registry serves: only the members
 * that this project calls.
 */
package com.zallato.snt.base.sedis;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.SerializationUtils;
import org.yaml.snakeyaml.Yaml;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;

/**
 * Redis access over jedis. The classpath YAML file named in the constructor gives
 * redis.host and redis.port; values are stored Java-serialized.
 */
public class SedisManage {
    private final JedisPool pool;

    public SedisManage(String configFile) {
        Map<String, Object> config;
        try (InputStream in = SedisManage.class.getClassLoader().getResourceAsStream(configFile)) {
            if (null == in) {
                throw new IllegalArgumentException("sedis config not found: " + configFile);
            }
            config = new Yaml().load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> redis = (Map<String, Object>) config.get("redis");
        pool = new JedisPool(String.valueOf(redis.get("host")), (Integer) redis.get("port"));
    }

    public void set(String key, Serializable value, long expire, TimeUnit timeUnit) {
        try (Jedis jedis = pool.getResource()) {
            jedis.psetex(bytes(key), timeUnit.toMillis(expire), SerializationUtils.serialize(value));
        }
    }

    public Object get(String key) {
        try (Jedis jedis = pool.getResource()) {
            byte[] value = jedis.get(bytes(key));
            return null == value ? null : SerializationUtils.deserialize(value);
        }
    }

    /**
     * @return whether the key existed
     */
    public boolean remove(String key) {
        try (Jedis jedis = pool.getResource()) {
            return jedis.del(bytes(key)) > 0;
        }
    }

    private static byte[] bytes(String key) {
        return key.getBytes(StandardCharsets.UTF_8);
    }
}
