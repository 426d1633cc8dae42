# shield hit, counter 3
texture /DO/tex/ice.png
loop 0
emit 0
burst 8
life 300
speed 1.5 3.5
angle 0 360
gravity 0
size 0.25 0.05
color FFD8ECFF 0080C0FF
area 2.2 0.7
additive 1
follow 0
