/*
 * Plain action data with an id, a type string, a description and a flag saying whether a resource
 * id is needed.
 */
package com.valdetra.userManagement.dto;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Builder
@Getter
@Setter
@AllArgsConstructor
@NoArgsConstructor
public class Action {
    private Long id;
    private String type;
    private boolean needResourceId;
    private String description;
}
