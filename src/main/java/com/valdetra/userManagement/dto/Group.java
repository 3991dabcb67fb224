/*
 * Plain group record (id, name, description) with Lombok-made builder, getters, setters and both
 * constructors, passed between callers and GroupService.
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
public class Group {
    private Long id;
    private String name;
    private String description;
}
