/*
 * Copies property values by reflection from pojo into entity for every field name the two share
 * with an identical type. When a field or method is not declared on the class itself, it looks one
 * superclass level up. Values are read with pojo's getX and written with entity's setX. Any
 * failure for a field is printed and that field is skipped, so the copy can be partial.
 */
package com.zalrimex.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

/*** 
 * BeanCopy
 * 通过同名字段的get/set方法，把pojo的属性值复制到entity
 */  
public class BeanCopy {  

  public static void copy(Object entity, Object pojo) throws Exception {  
      // entityClass is pojo's class and pojoClass is entity's class; field lists and getters come
      // from the former, setters from the latter.
      Class entityClass = pojo.getClass();  
      Class pojoClass = entity.getClass();  
      Field[] fields = entityClass.getDeclaredFields();  
      // 父类的字段也要复制
      Field[] superFields = entityClass.getSuperclass().getDeclaredFields();  
      // Grows the array and appends the direct superclass's fields after the class's own, so 3 own
      // and 2 inherited fields give 5 entries; deeper ancestors are not included.
      fields = Arrays.copyOf(fields, fields.length + superFields.length);  
      System.arraycopy(superFields, 0, fields, fields.length - superFields.length, superFields.length);  
  
      for (int i = 0; i < fields.length; i++) {  
          String fieldName = fields[i].getName();  
          Field field_pojo = null;  
          try {  
              try {  
                  field_pojo = pojoClass.getDeclaredField(fieldName);  
              } catch (NoSuchFieldException e) {  
                  // 解决父类的字段不能得到  
                  field_pojo = pojoClass.getSuperclass().getDeclaredField(fieldName);  
              }  
          } catch (NoSuchFieldException e) {  
              e.printStackTrace();  
          } catch (Exception e) {  
              e.printStackTrace();  
          }
          if (field_pojo == null) {  
              continue;  
          }  
          // Types must match exactly, so an int field is not paired with an Integer field.
          if ((fields[i].getType() != field_pojo.getType())){  
              continue;  
          }  
          // Only the first letter is capitalised, so a field userId maps to getUserId and
          // setUserId.
          String methodName = fieldName.substring(0, 1).toUpperCase()  +fieldName.substring(1);  
          String getMethodName = "get" + methodName;  
          String setMethodName = "set" + methodName;  
          Method getMethod = null;  
          Method setMethod = null;  
          try {  
              try {  
                  getMethod = entityClass.getDeclaredMethod(getMethodName);  
              } catch (NoSuchMethodException e) {  
                  // 解决父类的get方法不能得到  
                  getMethod = entityClass.getSuperclass().getDeclaredMethod(getMethodName);  
              }  
              try {  
                  setMethod = pojoClass.getDeclaredMethod(setMethodName, fields[i].getType());  
              }catch (NoSuchMethodException e) {  
                  // 解决父类的set方法不能得到  
                  setMethod = pojoClass.getSuperclass().getDeclaredMethod(setMethodName, fields[i].getType());  
              }  
              Object obj = getMethod.invoke(pojo);  
              setMethod.invoke(entity, obj);  
          } catch (SecurityException e) {  
              e.printStackTrace();  
          } catch (NoSuchMethodException e) {  
              e.printStackTrace();  
          } catch (IllegalArgumentException e) {  
              e.printStackTrace();  
          } catch (IllegalAccessException e) {  
              e.printStackTrace();  
          } catch (InvocationTargetException e) {  
              e.printStackTrace();  
          } catch (Exception e) {  
              e.printStackTrace();  
          }
      }
  }  
}
