package vn.com.cyretro.amisroom.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention ( RetentionPolicy.RUNTIME )
@Target ( ElementType.TYPE )
/**
 * 
 * Marks a queue class for JSON serialization
 * 
 */
 public @interface JsonSerializeQueueClass {

}
