/*
 * Binds BaseBeanForNewInterface to a DegradeDetailBean payload, adding nothing else.
 */
package com.zalrimex.bean;

public class DegradeBean extends BaseBeanForNewInterface<DegradeDetailBean>{
    
}
